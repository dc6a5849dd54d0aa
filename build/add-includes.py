#!/usr/bin/env python3
"""Staging helper: adds the named first-commit files (paths under src/main/java, one a line, on
standard input) to the compiler plugin's <includes> in pom.xml, after the BUILD-INCLUDES mark,
in the order of shared/gaps/build-order.txt. Drop it with the staging."""
import re, sys
pom = open('pom.xml').read()
have = set(re.findall(r'<include>(me/tallaro/\S+?|io/realm/sync/\S+?)</include>', pom))
new = [l.strip() for l in sys.stdin if l.strip() and l.strip() not in have]
mark = '<!-- BUILD-INCLUDES -->'
i = pom.index(mark) + len(mark)
pom = pom[:i] + ''.join('\n                        <include>%s</include>' % f for f in new) + pom[i:]
open('pom.xml', 'w').write(pom)
print('added', len(new))
