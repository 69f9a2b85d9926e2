package cds.service.client;

import cds.service.utils.SMSServiceMessage;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Stand-in for the SMS gateway's remote interface.
 */
public interface SMSService extends Remote
{
	public String send(SMSServiceMessage message) throws RemoteException;
}
