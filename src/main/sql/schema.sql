-- The tables of the demonstration site and of the framework's roles and workflows.
-- Loading this again leaves the tables and their rows as they are.

create table if not exists DemoAccount (
	accountID	varchar(32) not null primary key,
	name		varchar(32) not null,
	email		varchar(32) not null,
	whenCreated	datetime not null
);

create table if not exists DemoAddress (
	accountID	varchar(32) not null primary key,
	street		varchar(32) not null,
	city		varchar(32) not null,
	state		varchar(32) not null,
	zipcode		varchar(32) not null,
	phone		varchar(32) not null
);

-- The roles each account has.
create table if not exists AccountRole (
	accountID	varchar(32) not null,
	roleID		varchar(32) not null,
	primary key (accountID, roleID)
);

-- A workflow is a flow of work items from the source role to the target role.
create table if not exists Workflow (
	workflowID	varchar(32) not null primary key,
	sourceRoleID	varchar(32) not null,
	targetRoleID	varchar(32) not null
);

create table if not exists WorkItem (
	workItemID	int not null auto_increment primary key,
	workflowID	varchar(32) not null,
	index (workflowID)
);
