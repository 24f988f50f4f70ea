-- A few rules to try the module with; the portal's own database holds the real ones.
insert into t_aft_warn_rule values ('1', 'R1', 'Rent overdue', 'T1', 'S1', 'Y', 'N');
insert into t_aft_warn_rule values ('2', 'R2', 'Insurance expired', 'T1', 'S2', 'Y', 'N');
insert into t_aft_warn_rule values ('3', 'R3', 'Credit downgraded', 'T2', 'S3', 'N', 'N');
insert into t_aft_warn_rule values ('4', 'R4', 'Asset idle', 'T1', 'S1', 'Y', 'Y');

insert into t_aft_warn_rule_param values ('P1', 'R1', 'overdue_days', 'Days overdue', '30');
insert into t_aft_warn_rule_param values ('P2', 'R1', 'min_amount', 'Smallest amount', '1000');
insert into t_aft_warn_rule_param values ('P3', 'R2', 'days_before', 'Days before expiry', '15');

-- What a run of R1 for batch B1 would have written.
insert into t_aft_warning values ('W1', 'B1', 'R1');
insert into t_aft_warning values ('W2', 'B1', 'R1');
