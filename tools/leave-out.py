#!/usr/bin/env python3
"""Recompute app/leave-out.txt: the files of src/main/java that do not compile yet.
Starts from every file (or, with --keep, from the current list), builds the app module, leaves out each file the
compilers report an error in, and repeats until the build compiles. usage: tools/leave-out.py [--keep] [mvn args...]; LEAVE_OUT=file names another list (for -Dleave.out=file)"""
import os, re, subprocess, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
lst = os.environ.get('LEAVE_OUT', os.path.join(root, 'app', 'leave-out.txt'))
args = [a for a in sys.argv[1:] if a != '--keep']
out = set(open(lst).read().split()) if '--keep' in sys.argv else set()
pat = re.compile(r'(?:\[ERROR\]|e:) (?:file://)?\S*/src-in/(\S+?\.(?:kt|java))[:\[ ]')
for i in range(40):
    open(lst, 'w').write(''.join(f + '\n' for f in sorted(out)))
    r = subprocess.run(['mvn', '-B', '-o', '-pl', 'app', 'compile', '-Dleave.out=' + os.path.abspath(lst)] + args, cwd=root, capture_output=True, text=True)
    bad = {m.group(1) for m in pat.finditer(r.stdout)}
    bad = {b for b in bad if os.path.exists(os.path.join(root, 'src/main/java', b))}
    print(f'round {i}: rc={r.returncode}, {len(bad)} files with errors, {len(out)} left out', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stdout[-3000:]); sys.exit(1)
    out |= bad
