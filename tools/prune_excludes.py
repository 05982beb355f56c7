#!/usr/bin/env python3
"""Developer tool: build, and add each file of src/main/java that fails to compile to build-excludes.txt with its
first error, until the build is green. Usage: tools/prune_excludes.py WORKTREE [kapt]
Without 'kapt' the processors don't run (quicker; Hilt entry points then fail); with 'kapt' the whole build runs.
To try bringing files back, drop their 'does not compile yet' lines first. SYNC='src/main/res stubs' copies those
folders from /work/main before each build (for a second worktree)."""
import os, re, subprocess, sys, time
W = sys.argv[1]; kapt = len(sys.argv) > 2 and sys.argv[2] == 'kapt'
SRC = os.path.join(W, 'src/main/java')
def fqn_index():
    idx = {}
    for root, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.kt', '.java')):
                p = os.path.relpath(os.path.join(root, f), SRC)
                pkg = os.path.dirname(p).replace('/', '.')
                idx.setdefault(pkg + '.' + f.rsplit('.', 1)[0], p)
    return idx
IDX = fqn_index()
# without the processors their output is missing everywhere (also the members a Hilt_ base class would give):
# not a fault of the file
GENERATED = re.compile(r'Hilt_|_Impl\b|JsonAdapter|_HiltModules|_Factory\b')
def follows_processors(path, error):
    return GENERATED.search(error) or 'Hilt_' in open(os.path.join(SRC, path), errors='ignore').read()
def load():
    lines = open(os.path.join(W, 'build-excludes.txt')).read().splitlines()
    return lines, {l.split('#', 1)[0].strip() for l in lines if l.strip() and not l.startswith('#')}
for it in range(60):
    for d in (os.environ.get('SYNC', '').split()):
        if os.path.isdir('/work/main/' + d):
            subprocess.run(['rsync', '-a', '--delete', '/work/main/' + d + '/', os.path.join(W, d) + '/'])
    t = time.time()
    cmd = ['mvn', '-B', '-o', 'compile'] + ([] if kapt else ['-Dkapt.phase=none'])
    r = subprocess.run(cmd, cwd=W, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.path.join(W, 'target', 'prune-last.log'), 'w').write(out)
    if 'BUILD SUCCESS' in out:
        print('GREEN after', it, 'iterations', flush=True); break
    bad = {}
    for m in re.finditer(r'(?:\[ERROR\]|e:) (?:file://)?\S*?/target/build-src/(\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\)|:\d+:\d+:?|:\d+: error:)\s*(.*)', out):
        if kapt or not follows_processors(m.group(1), m.group(2)):
            bad.setdefault(m.group(1), m.group(2)[:120])
    for m in re.finditer(r'\[ERROR\] \S*?/target/kaptStubs/compile/(\S+?)\.java:\d+: error: (.*)', out):
        p = m.group(1) + '.kt'
        if os.path.exists(os.path.join(SRC, p)): bad.setdefault(p, m.group(2)[:120])
    for m in re.finditer(r'class ([\w.]+), unresolved supertypes: (.*)', out):
        name = m.group(1)
        if not kapt and GENERATED.search(m.group(2)): continue
        while name and name not in IDX: name = name.rsplit('.', 1)[0] if '.' in name else ''
        if name: bad.setdefault(IDX[name], 'unresolved supertypes: ' + m.group(2)[:100])
    # with kapt, one error anywhere stops Hilt for every entry point: its follow-on errors are no fault of their files
    real = {p: e for p, e in bad.items() if not follows_processors(p, e)}
    if bad and not real:
        print('ONLY FOLLOW-ON ERRORS of the processors; find the cause in target/prune-last.log', flush=True); break
    bad = real
    lines, ex = load()
    new = {p: e for p, e in bad.items() if p not in ex}
    print(f'iter {it}: {time.time()-t:.0f}s, {len(new)} files newly excluded', flush=True)
    if not new:
        print('NO PROGRESS; see target/prune-last.log', flush=True); break
    with open(os.path.join(W, 'build-excludes.txt'), 'a') as o:
        for p, e in sorted(new.items()):
            o.write(f'{p}  # does not compile yet: {e.strip()}\n')
