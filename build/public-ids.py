#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res defines and that an id
table in the code names with a number (fields like `public static int name = 0x7f090001;`, or
`name = 0x7f090001;` in a table's static block)
keeps that number. Run from the project's root after adding resources:
  python3 build/public-ids.py
"""
import collections, os, re, sys, xml.etree.ElementTree as ET

SRC, RES = 'src/main/java', 'src/main/res'
FIELD = re.compile(r'(?:\bstatic\s+(?:final\s+)?int\s+|^[ \t]+)(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\s*;', re.M)
TYPES = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color',
         0x07: 'dimen', 0x08: 'drawable', 0x09: 'id', 0x0a: 'integer', 0x0c: 'layout', 0x0e: 'menu',
         0x0f: 'mipmap', 0x11: 'raw', 0x12: 'string', 0x13: 'style'}

numbers = {}  # (type, field name) -> number
for root, _, files in os.walk(SRC):
    for f in files:
        with open(os.path.join(root, f), errors='replace') as fh:
            for name, num in FIELD.findall(fh.read()):
                v = int(num, 0)
                t = TYPES.get((v >> 16) & 0xff)
                if t and v >> 24 == 0x7f:
                    numbers[(t, name)] = v

defined = collections.defaultdict(set)
value_ids = set()  # ids declared in values files; aapt (v1) can pin only those
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'integer': 'integer', 'bool': 'bool', 'attr': 'attr', 'drawable': 'drawable',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array'}
for d in sorted(os.listdir(RES)):
    kind = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(RES, d))):
        path = os.path.join(RES, d, f)
        if kind != 'values':
            defined[kind].add(f.split('.')[0])
        if f.endswith('.xml') and f != 'public.xml':
            text = open(path, errors='replace').read()
            defined['id'].update(re.findall(r'@\+id/(\w+)', text))
            if kind == 'values':
                for el in ET.parse(path).getroot():
                    t = el.get('type') if el.tag == 'item' else VALUE_TAGS.get(el.tag)
                    if t and el.get('name'):
                        defined[t].add(el.get('name'))
                        if t == 'id':
                            value_ids.add(el.get('name'))

out = ['<?xml version="1.0" encoding="utf-8"?>',
       '<!-- made by build/public-ids.py: numbers that the code holds for these resources -->',
       '<resources>']
taken = set()
for t in sorted(defined):
    for name in sorted(defined[t]):
        v = numbers.get((t, name.replace('.', '_')))
        if v is not None and v not in taken:
            taken.add(v)
            if t == 'id' and name not in value_ids:
                out.append('    <item type="id" name="%s" />' % name)
            out.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, name, v))
out.append('</resources>')
open(os.path.join(RES, 'values', 'public.xml'), 'w').write('\n'.join(out) + '\n')
print(len(out) - 4, 'public ids')
