package cds.service.client;

import cds.service.utils.SMSServiceMessage;

import java.rmi.Naming;

/**
 * Stand-in for the SMS gateway's client: looks the gateway up in its RMI registry.
 */
public class SMSServiceConnection
{
	private String url;
	private SMSService service;

	public SMSServiceConnection(String host, String name)
	{
		url = "//" + host + "/" + name;
	}

	public void initConnection2Gateway() throws Exception
	{
		service = (SMSService)Naming.lookup(url);
	}

	public String send(SMSServiceMessage message) throws Exception
	{
		return service.send(message);
	}
}
