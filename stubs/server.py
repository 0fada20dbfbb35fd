"""Stand-in for the app search API and the wallpaper site, run as the app's http proxy: python3 stubs/server.py PORT"""
import json, os, re, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit


def read(name):
    with open(os.path.join(os.path.dirname(__file__), name), 'rb') as f:
        return f.read()


def rows(name):
    return [line.split('\t') for line in read(name).decode().splitlines() if line[0] != '#']


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)  # a proxy's request line holds the whole address
        query = dict(parse_qsl(url.query))
        tag = re.fullmatch(r'/tag-(.+)/(\d+)\.html', url.path)
        if url.path.startswith('/game/search/'):
            start = int(query['start'])
            apps = [{'apptitle': title, 'appsize': size, 'applogo': f'http://{url.netloc}/logo/{i}.png'}
                    for i, (title, size) in enumerate(rows('apps.tsv')) if query['keyword'] in title]
            body = json.dumps({'gameapps': apps[start:start + int(query['count'])]}).encode()
        elif tag:
            page = int(tag[2])
            walls = [(i, w, h) for i, (tags, w, h) in enumerate(rows('walls.tsv')) if tag[1] in tags.split(',')]
            body = ('<html><body>' + ''.join(f'<div class="mbig_pic_list_li" name="mbig_pic_list_li"><img src="http://{url.netloc}'
                    f'/wall/{i}.png" a_width="{w}" a_height="{h}"></div>' for i, w, h in walls[page * 20 - 20:page * 20])).encode()
        else:
            body = read('placeholder.png')
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
