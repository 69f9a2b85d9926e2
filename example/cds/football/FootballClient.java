/*
 * Command-line caller that looks up the remote Football home through an OpenEJB local JNDI
 * context, creates a bean and prints what updateResult returns for the six arguments.
 */
package cds.football;

import java.util.Properties;

import javax.naming.InitialContext;

/**
 * Example caller; arguments: eventID leagueID roundID matchName result detail.
 */
public class FootballClient
{
	public static void main(String[] args) throws Exception
	{
		Properties p = new Properties();
		p.put("java.naming.factory.initial", "org.apache.openejb.core.LocalInitialContextFactory");
		FootballHome home = (FootballHome)new InitialContext(p).lookup("FootballRemoteHome");
		// The first and third arguments must parse as integers, and fewer than six arguments throw
		// ArrayIndexOutOfBoundsException before any call is made.
		System.out.println(home.create().updateResult(Integer.parseInt(args[0]), args[1],
				Integer.parseInt(args[2]), args[3], args[4], args[5]));
	}
}
