# feed: restores first-commit lines an edit replaced: each replaced/deleted block of the first commit is put
# back, unchanged, inside a block comment right above its replacement (skipped when the block itself holds
# comment markers). Usage: python3 tools/feed/keepold.py <path under the repo>...  (root: edit `root`).
import sys,subprocess,difflib
FIRST='1d1921dd875c203caa7f3f03df754e2ba26c9fbd'
root='/work/wt-feed'
total=0
for path in sys.argv[1:]:
    old=subprocess.run(['git','-C',root,'show',f'{FIRST}:{path}'],capture_output=True,text=True).stdout.split('\n')
    newtxt=open(f'{root}/{path}').read()
    new=newtxt.split('\n')
    sm=difflib.SequenceMatcher(None,old,new,autojunk=False)
    out=[]; kept=0
    for tag,i1,i2,j1,j2 in sm.get_opcodes():
        if tag=='equal':
            out+=new[j1:j2]; continue
        oldblk=old[i1:i2]; newblk=new[j1:j2]
        if tag in ('replace','delete') and oldblk and not any(('/*' in l or '*/' in l) for l in oldblk) and not any(('/*' in l or '*/' in l) for l in newblk[:0]):
            ind=oldblk[0][:len(oldblk[0])-len(oldblk[0].lstrip())] if oldblk[0].strip() else ''
            out.append(ind+'/*'); out+=oldblk; out.append(ind+'*/'); out+=newblk; kept+=len(oldblk)
        else:
            out+=newblk
    open(f'{root}/{path}','w').write('\n'.join(out))
    total+=kept
    print(kept, path)
print('total kept',total)
