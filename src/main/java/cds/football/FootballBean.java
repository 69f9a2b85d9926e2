/*
 * Records a football match result and texts it to subscribers. ejbCreate loads the Oracle JDBC
 * driver and fills the leagues map; updateResult then opens a connection into the con field,
 * inserts the event row, queries the subscribers for that league and round, and sends each one an
 * SMS naming the league. The first failure is kept, the connection is closed regardless, and that
 * failure is rethrown as an EJBException.
 */
package cds.football;

import cds.common.ResultMessage;
import cds.service.client.SMSServiceConnection;
import cds.service.utils.SMSServiceMessage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;

public class FootballBean implements SessionBean 
{
	private String configFile;
	private String logPath;
	public String prefix = "";
	public Vector serviceTree;
	private ArrayList classManagers = null;
	SessionContext sessionContext;
	public SMSServiceConnection smsServiceConnection;
	SimpleDateFormat sdf  = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	Connection con = null;
	/**
	 * Maps each accepted league ID to a vector whose first element is the name put in the SMS; an
	 * ID missing here makes sending fail.
	 */
	TreeMap leagues = new TreeMap();
	
	public void ejbCreate() throws CreateException 
	{
		InitialContext objInitialContext;
		try
		{    	
			objInitialContext = new InitialContext();
			// Loading the driver class registers it with DriverManager for updateResult; errors
			// here are only printed, so creation still succeeds.
			Class.forName("oracle.jdbc.driver.OracleDriver");
			
			Vector anh = new Vector();
			anh.add("ANH");anh.add("PREMIER LEAGUE");
			Vector phap = new Vector();
			phap.add("PHAP");
			Vector duc = new Vector();
			duc.add("DUC");
			Vector y = new Vector();
			y.add("Y");y.add("ITALIA");
			Vector taybannha = new Vector();
			taybannha.add("TAYBANNHA");taybannha.add("TBN");
			
			leagues.put("PRE",anh);
			leagues.put("LIG1",phap);
			leagues.put("BUN1",duc);
			leagues.put("SERIEA",y);
			leagues.put("PRI",taybannha);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void ejbRemove() {}
	
	public void ejbActivate() {}
	
	public void ejbPassivate() {}
	
	public void setSessionContext(SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
	
	public ResultMessage updateResult(int eventID, String leagueID, int roundID, 
											String matchName, String result, String detail)
	{
		ResultMessage res = new ResultMessage(); 
		Exception failure = null;
		try 
		{
			// The URL comes from the football.db system property, with a fixed default; the
			// connection is kept in the field for the later steps.
			con = DriverManager.getConnection(System.getProperty("football.db", "jdbc:oracle:thin:@10.252.19.20:1521:vnportal"),"vasp","PASSWORD");
			
			// With no column list, values follow the table's column order: the time from sysdate,
			// then the six bound parameters.
			PreparedStatement stmt = con.prepareStatement("Insert into football_events values(" +
								"sysdate,?,?,?,?,?,?)");
			stmt.setInt(1, eventID);
			stmt.setString(2, leagueID);
			stmt.setInt(3, roundID);
			stmt.setString(4, matchName);
			stmt.setString(5, result);
			stmt.setString(6, detail);
			stmt.executeUpdate();
			stmt.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			failure = e;
		}
		// Runs even if the insert failed, but then sends nothing; a null connection throws here.
		try 
		{
			PreparedStatement stmt = con.prepareStatement("select mobilenumber,messageID from football_reg " +
							"where league=? and round=?");
			stmt.setString(1, leagueID);
			stmt.setInt(2, roundID);
			
			ResultSet rs = stmt.executeQuery();
			// The SMS endpoint comes from the football.sms system property; a new gateway
			// connection is opened on every call.
			smsServiceConnection = new SMSServiceConnection(System.getProperty("football.sms", "10.252.19.20:1099"), "cds/smsservice");
			smsServiceConnection.initConnection2Gateway();
			// For example, leagueID "PRI" gives the vector starting with "TAYBANNHA", which
			// becomes the league name in the text.
			Vector league = (Vector)leagues.get(leagueID);
			String message = "Giai " + league.get(0) + ", ket qua " +
								"tran " + matchName +": " +  result + ". Cau thu " +
								"ghi ban: " + detail;
			// The failure check sends nothing after a failed insert; each subscriber row sends one
			// message, passing the number twice and the messageID last.
			while(failure == null && rs.next())
			{
				System.out.println(
				smsServiceConnection.send(new SMSServiceMessage("NEO", "8755", rs.getString(1), 
					message, rs.getString(1), 0,
					 "8755", "FOOTBALL",rs.getString(2))).toString());
			}
			rs.close();stmt.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Keeps only the first error, so an insert failure is what the caller sees.
			if (failure == null) failure = e;
		}
		try
		{
			// A separate try stops a close error from replacing the failure being reported.
			con.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// A failure above reaches the caller, after the connection is closed.
		if (failure != null) throw new EJBException(failure);
		return res;	
	}
}
