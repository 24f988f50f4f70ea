-- H2 (MODE=Oracle) schema of the module's tables; a real Oracle database holds its own.
create table t_aft_warn_rule (
	id varchar(64) primary key,
	rule_code varchar(64) not null,
	rule_name varchar(200),
	rule_type varchar(64),
	rule_sub_type varchar(64),
	is_valid char(1),
	is_delete char(1)
);

create table t_aft_warn_log (
	id varchar(64) primary key,
	task_seqno varchar(64),
	rule_code varchar(64),
	rule_name varchar(200),
	start_date timestamp,
	end_date timestamp,
	status varchar(8),
	warn_num integer,
	error_msg clob
);

create table t_aft_warn_rule_param (
	id varchar(64) primary key,
	rule_code varchar(64) not null,
	param_code varchar(64),
	param_name varchar(200),
	default_value varchar(400)
);

-- The warnings that the rules write, one row a warning.
create table t_aft_warning (
	id varchar(64) primary key,
	task_seqno varchar(64),
	rule_code varchar(64)
);
