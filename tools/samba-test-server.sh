#!/usr/bin/env bash
# The SMB server the program's network shares are tried against: Debian's samba (smbd) on this
# machine only (127.0.0.1, the SMB port 445: jcifs-ng reads a server's share list on 445 whatever
# port the URL names), serving a folder of small test media made here.
#   tools/samba-test-server.sh start   writes the config and media, starts smbd (no-op when running)
#   tools/samba-test-server.sh stop    stops it
# Shares: "public" (guest) and "media" (user smbtest, password smbtest), both on the same folder:
#   sample.mp4, sample.srt (its subtitle), Clips/clip.mkv
# Needs samba (apt-get install samba) and root (smbd, and the unix account behind the user share).
# SMB_TEST_DIR (default target/samba) holds the config, state, log and media.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=$(mkdir -p "${SMB_TEST_DIR:-target/samba}" && cd "${SMB_TEST_DIR:-target/samba}" && pwd)
conf=$dir/smb.conf
pidfile=$dir/run/smbd.pid
port=445
user=smbtest

running() { [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; }

start() {
  if running; then echo "smbd already running (pid $(cat "$pidfile"))"; return; fi
  if (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; then echo "an SMB server already listens on 127.0.0.1:$port"; return; fi
  mkdir -p "$dir"/{run,lock,state,cache,private,log,share/Clips}
  # test media: a few kB named like videos, each line its own number so byte ranges can be checked
  for i in $(seq 0 1023); do printf '%07d\n' "$i"; done > "$dir/share/sample.mp4"
  for i in $(seq 0 511); do printf 'clip%03d\n' "$i"; done > "$dir/share/Clips/clip.mkv"
  printf '1\n00:00:00,000 --> 00:00:02,000\nSample subtitle\n' > "$dir/share/sample.srt"
  chmod -R a+rX "$dir/share"
  cat > "$conf" <<EOF
[global]
  server role = standalone server
  workgroup = WORKGROUP
  netbios name = SMBTEST
  interfaces = 127.0.0.1
  bind interfaces only = yes
  smb ports = $port
  disable netbios = yes
  pid directory = $dir/run
  lock directory = $dir/lock
  state directory = $dir/state
  cache directory = $dir/cache
  private dir = $dir/private
  ncalrpc dir = $dir/run/ncalrpc
  passdb backend = tdbsam:$dir/private/passdb.tdb
  log file = $dir/log/smbd.log
  max log size = 1000
  map to guest = Bad User
  guest account = nobody
  load printers = no
  printing = bsd
  printcap name = /dev/null
  disable spoolss = yes
[public]
  path = $dir/share
  guest ok = yes
  read only = yes
[media]
  path = $dir/share
  valid users = $user
  read only = yes
EOF
  id "$user" >/dev/null 2>&1 || useradd -M -s /usr/sbin/nologin "$user"
  printf '%s\n%s\n' "$user" "$user" | smbpasswd -c "$conf" -s -a "$user" >/dev/null
  # smbd keeps its own process group: when stopped it signals its whole group, which must not be CI's
  smbd --daemon -s "$conf"
  for _ in $(seq 1 50); do
    if running && (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; then
      echo "smbd on 127.0.0.1:$port (pid $(cat "$pidfile"))"; return
    fi
    sleep 0.2
  done
  echo "smbd did not start; see $dir/log" >&2
  exit 1
}

stop() {
  if running; then kill "$(cat "$pidfile")"; echo "smbd stopped"; fi
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
