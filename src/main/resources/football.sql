CREATE DATABASE IF NOT EXISTS vnportal;
CREATE USER IF NOT EXISTS vasp@localhost IDENTIFIED BY 'PASSWORD';
GRANT ALL ON vnportal.* TO vasp@localhost;
USE vnportal;
CREATE TABLE IF NOT EXISTS football_events (updated datetime, eventID int, league varchar(20), round int,
	matchName varchar(100), result varchar(20), detail varchar(255));
CREATE TABLE IF NOT EXISTS football_reg (mobilenumber varchar(20), messageID varchar(50), league varchar(20), round int);
