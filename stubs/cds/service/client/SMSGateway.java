package cds.service.client;

import cds.service.utils.SMSServiceMessage;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * Stand-in for the SMS gateway: prints each text instead of delivering it.
 */
public class SMSGateway extends UnicastRemoteObject implements SMSService
{
	public static final Vector<String> sent = new Vector<String>();

	public SMSGateway() throws RemoteException
	{
	}

	public String send(SMSServiceMessage message)
	{
		String line = message.receiver + ": " + message.text;
		System.out.println(line);
		sent.add(line);
		return "sent to " + message.receiver;
	}

	public static void main(String[] args) throws Exception
	{
		LocateRegistry.createRegistry(Integer.parseInt(args[0])).bind("cds/smsservice", new SMSGateway());
	}
}
