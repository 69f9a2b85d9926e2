/*
 * Integration tests that drive the deployed Football bean against a local MariaDB database and the
 * in-process SMS gateway stub. Setup runs once: it starts the gateway's RMI registry, reseeds
 * three registrations and gets one bean that every test shares. Before each test the event table
 * and the gateway's static list of texts are emptied, so each assertion sees only that test's rows
 * and sends.
 */
package cds.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cds.service.client.SMSGateway;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class FootballTest
{
	static Connection con;
	static Football football;

	@BeforeClass
	public static void start() throws Exception
	{
		String db = "jdbc:mariadb://localhost/vnportal?sessionVariables=sql_mode=ORACLE";
		System.setProperty("football.db", db);
		System.setProperty("football.sms", "localhost:10990");
		// Binds the gateway as cds/smsservice in a new RMI registry on port 10990, the port given
		// in the football.sms property.
		SMSGateway.main(new String[] {"10990"});
		con = DriverManager.getConnection(db, "vasp", "PASSWORD");
		con.createStatement().execute("delete from football_reg");
		PreparedStatement stmt = con.prepareStatement("insert into football_reg values(?, 'id', 'PRE', ?)");
		// Each pair is a number suffix and a round: 0901 and 0902 are in round 3 and 0903 is in
		// round 4, so a round-3 result should reach exactly two numbers.
		int[][] regs = {{901, 3}, {902, 3}, {903, 4}};
		for (int[] reg : regs)
		{
			stmt.setString(1, "0" + reg[0]);
			stmt.setInt(2, reg[1]);
			stmt.executeUpdate();
		}
		Properties p = new Properties();
		p.put("java.naming.factory.initial", "org.apache.openejb.core.LocalInitialContextFactory");
		football = ((FootballHome)new InitialContext(p).lookup("FootballRemoteHome")).create();
	}

	@Before
	public void clear() throws Exception
	{
		con.createStatement().execute("delete from football_events");
		SMSGateway.sent.clear();
	}

	static String events() throws Exception
	{
		// Joins every updated event into one comma-separated line of space-separated fields; with
		// no matching rows group_concat yields NULL, so this returns null.
		ResultSet rs = con.createStatement().executeQuery("select group_concat(concat_ws(' ', eventID, league, "
				+ "round, matchName, result, detail)) from football_events where updated is not null");
		rs.next();
		return rs.getString(1);
	}

	@Test
	public void recordsAndTextsEachNumberOfTheRound() throws Exception
	{
		football.updateResult(7, "PRE", 3, "MU - Chelsea", "2-1", "Rooney 12");
		assertEquals("7 PRE 3 MU - Chelsea 2-1 Rooney 12", events());
		String text = ": Giai ANH, ket qua tran MU - Chelsea: 2-1. Cau thu ghi ban: Rooney 12";
		// The order of sends is not part of the expectation, so the list is sorted before
		// comparing.
		Collections.sort(SMSGateway.sent);
		assertEquals(Arrays.asList("0901" + text, "0902" + text), SMSGateway.sent);
	}

	@Test
	public void unknownLeagueIsRecordedAndTextsNobody() throws Exception
	{
		// An unknown league must surface as RemoteException, yet the event row is still expected
		// to be stored and no text sent.
		try
		{
			football.updateResult(8, "XYZ", 3, "A - B", "0-0", "none");
			fail();
		}
		catch (RemoteException e)
		{
		}
		assertEquals("8 XYZ 3 A - B 0-0 none", events());
		assertEquals(0, SMSGateway.sent.size());
	}
}
