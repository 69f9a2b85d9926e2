/*
 * Home interface whose create call returns a remote Football bean reference.
 */
package cds.football;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FootballHome extends EJBHome {
	public Football create() throws CreateException,RemoteException;
}
