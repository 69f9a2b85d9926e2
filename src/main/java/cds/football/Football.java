/*
 * Remote interface through which clients ask the bean to record a match result.
 */
package cds.football;

import cds.common.ResultMessage;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Football extends EJBObject{
	    public ResultMessage updateResult(int eventID, String leagueID, int roundID, String matchName, String result, String detail) throws RemoteException;
}
