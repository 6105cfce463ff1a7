#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the given R class.

aapt numbers resources on its own; public.xml pins each resource that res/ holds to the id that
src/main/java/com/app/ilezhur/R.java names, so the given R classes stay valid. Every @+id in a
layout is declared in ids.xml, as aapt needs for a public id. Run from the project's root.
"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/app/ilezhur/R.java")
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "integer": "integer", "bool": "bool", "array": "array", "string-array": "array",
              "integer-array": "array", "attr": "attr"}


def given_ids():
    ids, cls = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            cls = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and cls != "styleable":
            ids[(cls, m.group(1))] = int(m.group(2), 0)
    return ids


def held_resources():
    held, layout_ids = set(), set()
    for folder in sorted(os.listdir(RES)):
        kind = folder.split("-")[0]
        path = os.path.join(RES, folder)
        for name in sorted(os.listdir(path)):
            text = open(os.path.join(path, name), encoding="utf-8", errors="replace").read() \
                if name.endswith(".xml") else ""
            if kind == "values":
                if name in ("public.xml", "ids.xml"):
                    continue
                for tag, attrs in re.findall(r"<([\w-]+)\s+([^>]*?)/?>", text):
                    m = re.search(r'\bname="([^"]+)"', attrs)
                    if not m:
                        continue
                    if tag == "item":
                        t = re.search(r'\btype="([^"]+)"', attrs)
                        if t:
                            held.add((t.group(1), m.group(1)))
                    elif tag in VALUE_TAGS:
                        held.add((VALUE_TAGS[tag], m.group(1).replace(".", "_")))
            else:
                held.add((kind, name.split(".")[0]))
            layout_ids.update(re.findall(r'"@\+id/(\w+)"', text))
    held.update(("id", i) for i in layout_ids)
    return held, layout_ids


def main():
    ids = given_ids()
    held, layout_ids = held_resources()
    missing = sorted(k for k in held if k not in ids)
    for t, n in missing:
        print("not in the given R: %s/%s" % (t, n), file=sys.stderr)
    with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(layout_ids):
            f.write('    <item type="id" name="%s"/>\n' % i)
        f.write("</resources>\n")
    with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for t, n in sorted((k for k in held if k in ids), key=lambda k: ids[k]):
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, ids[(t, n)]))
        f.write("</resources>\n")
    return 1 if missing else 0


if __name__ == "__main__":
    sys.exit(main())
