CREATE KEYSPACE IF NOT EXISTS alderaan WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE IF NOT EXISTS alderaan.colonial_data (date_hour text, id text, read_time timestamp, sequence int, interval int, flowthrough_velocity int, pressure double, temperature double, volume double, PRIMARY KEY ((id, date_hour), read_time));

CREATE KEYSPACE IF NOT EXISTS yavin WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE IF NOT EXISTS yavin.colonial_data (date_hour text, id text, read_time timestamp, sequence int, interval int, flowthrough_velocity int, pressure double, temperature double, volume double, PRIMARY KEY ((id, date_hour), read_time));

CREATE KEYSPACE IF NOT EXISTS san_diego WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE IF NOT EXISTS san_diego.colonial_data (date_hour text, id text, read_time timestamp, sequence int, interval int, flowthrough_velocity int, pressure double, temperature double, volume double, PRIMARY KEY ((id, date_hour), read_time));

CREATE KEYSPACE IF NOT EXISTS santa_clara WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE IF NOT EXISTS santa_clara.colonial_data (date_hour text, id text, read_time timestamp, sequence int, interval int, flowthrough_velocity int, pressure double, temperature double, volume double, PRIMARY KEY ((id, date_hour), read_time));
