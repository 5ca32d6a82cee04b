#!/usr/bin/env bash
# Sets up MariaDB for the site: installs mariadb-server from Debian's packages when it is
# missing, starts it, creates the database and the user that pool "sdi" names in
# src/main/resources/db.properties, and loads src/main/sql/schema.sql.
# Running it again does no harm.
set -euo pipefail
cd "$(dirname "$0")/.."

setting() { sed -n "s/^sdi\.$1=//p" src/main/resources/db.properties; }
url=$(setting url)
database=${url##*/}
user=$(setting user)
password=$(setting password)

if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

service mariadb start
for i in $(seq 30); do
	mariadb-admin ping >/dev/null 2>&1 && break
	sleep 1
done

mariadb <<SQL
create database if not exists \`$database\`;
create user if not exists '$user'@'localhost' identified by '$password';
grant all on \`$database\`.* to '$user'@'localhost';
SQL
mariadb "$database" < src/main/sql/schema.sql
echo "MariaDB is ready: database $database, user $user"
