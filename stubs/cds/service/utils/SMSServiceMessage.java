package cds.service.utils;

import java.io.Serializable;

/**
 * Stand-in for the SMS gateway's message class: keeps only what the gateway uses.
 */
public class SMSServiceMessage implements Serializable
{
	public String receiver;
	public String text;

	public SMSServiceMessage(String sender, String serviceNumber, String receiver, String text,
			String billedNumber, int contentType, String serviceID, String commandCode, String requestID)
	{
		this.receiver = receiver;
		this.text = text;
	}
}
