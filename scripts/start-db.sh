#!/usr/bin/env bash
# Installs and starts MariaDB, then creates the database and user that settings.properties names
# and loads schema.sql. Run as root from anywhere; safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."
setting() { sed -n "s/^$1=//p" settings.properties; }
url=$(setting url); user=$(setting user); password=$(setting password); db=${url##*/}

# update.barcode_Gen reads `items` where every other statement says `Items`: the server folds
# table names, which must be set before the tables are made.
mkdir -p /etc/mysql/mariadb.conf.d
printf '[mysqld]\nlower_case_table_names=1\n' > /etc/mysql/mariadb.conf.d/99-shop.cnf

if ! command -v mariadbd >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if [ "$(mariadb -N -e 'select @@lower_case_table_names' 2>/dev/null)" != 1 ]; then
    service mariadb restart
fi

mariadb -e "CREATE DATABASE IF NOT EXISTS \`$db\`;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
GRANT ALL ON \`$db\`.* TO '$user'@'localhost';"
mariadb "$db" < schema.sql
