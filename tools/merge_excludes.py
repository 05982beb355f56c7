#!/usr/bin/env python3
"""Developer tool: 3-way merge of build-excludes.txt by path (a path left out on either side leaves the list; a
changed reason wins). Usage: tools/merge_excludes.py BASE OURS THEIRS > OUT"""
import sys
def read(f):
    lines = open(f).read().splitlines()
    return lines, {l.split('#', 1)[0].strip(): l for l in lines if l.strip() and not l.startswith('#')}
_, base = read(sys.argv[1]); ol, ours = read(sys.argv[2]); tl, theirs = read(sys.argv[3])
removed = (set(base) - set(ours)) | (set(base) - set(theirs))
added = {p: l for p, l in list(ours.items()) + list(theirs.items()) if p not in base}
header = [l for l in tl if l.startswith('#')] or [l for l in ol if l.startswith('#')]
out = {p: (ours[p] if ours[p] != l else theirs[p]) for p, l in base.items() if p not in removed}
out.update(added)
print('\n'.join(header + [out[p] for p in sorted(out)]))
