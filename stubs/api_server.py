#!/usr/bin/env python3
"""Stand-in for the app's PHP API server, which can't be had here (stubs/, not the real server).

Python 3, standard library only; keeps users, tokens, folders, files (their bytes), stars, trash,
shares and profiles in memory. It answers every ApiService action at <base>?action=X and
<base>profile_api.php?action=X, <base> being the app's setting api_base_url (res/values/strings.xml),
on that setting's port. All but register and login need the token from login in the
Authorization header. Run: python3 stubs/api_server.py
"""
import email.parser
import hashlib
import json
import re
import secrets
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

BASE_URL = re.search(r'name="api_base_url">([^<]+)<', (Path(__file__).parent.parent
                     / 'src/main/res/values/strings.xml').read_text(encoding='utf-8')).group(1)
BASE = urlsplit(BASE_URL)
QUOTA = 1024 ** 3
TYPES = {'image': 'jpg jpeg png gif bmp webp', 'video': 'mp4 avi mkv mov wmv flv',
         'audio': 'mp3 wav flac aac ogg m4a', 'pdf': 'pdf', 'doc': 'doc docx', 'sheet': 'xls xlsx csv',
         'ppt': 'ppt pptx', 'txt': 'txt md log', 'zip': 'zip rar 7z tar gz'}
EXT_TYPE = {ext: t for t, exts in TYPES.items() for ext in exts.split()}
# the categories that getFiles takes, grouped as the app's file list shows their icons
CATEGORIES = {'image': {'image'}, 'video': {'video'}, 'audio': {'audio'}, 'archive': {'zip'},
              'document': {'pdf', 'doc', 'sheet', 'ppt', 'txt'}, 'other': {'other'}}
FILTERS = {None, 'all', 'starred', 'trash', 'recent'}
PROFILE_FIELDS = ('username', 'bio', 'gender', 'birthday', 'location')

users, tokens, folders, files, shares = {}, {}, {}, {}, {}
ids = iter(range(1, 1 << 62))


class Refused(Exception):
    def __init__(self, message, status=200):
        super().__init__(message)
        self.status = status


def hashed(password):
    return hashlib.sha256(password.encode()).hexdigest()


def need(body, *keys):
    for key in keys:
        if body.get(key) in (None, ''):
            raise Refused('缺少参数：' + key)
    return [body[key] for key in keys]


def owned(table, key, user, what):
    item = table.get(int(key)) if str(key).lstrip('-').isdigit() else None
    if not item or item['user_id'] != user['id']:
        raise Refused(what + '不存在')
    return item


def used_by(user):
    return sum(f['size'] for f in files.values() if f['user_id'] == user['id'])


def public_user(u):
    return {k: u[k] for k in ('id', 'email') + PROFILE_FIELDS}


def public_file(f):
    return {k: f[k] for k in ('id', 'name', 'type', 'size', 'folder_id', 'is_starred', 'created_at')}


def public_share(s):
    return dict({k: s[k] for k in ('id', 'share_code', 'share_type', 'access_count')},
                file_name=files[s['file_id']]['name'],
                is_expired=s['expire_time'] is not None and s['expire_time'] < time.time())


def register(body):
    username, mail, password = need(body, 'username', 'email', 'password')
    if any(u['username'] == username for u in users.values()):
        raise Refused('用户名已存在')
    if any(u['email'] == mail for u in users.values()):
        raise Refused('邮箱已被注册')
    uid = next(ids)
    users[uid] = dict(id=uid, email=mail, password=hashed(password),
                      **{k: username if k == 'username' else '' for k in PROFILE_FIELDS})
    return '注册成功', public_user(users[uid])


def login(body):
    name, password = need(body, 'username', 'password')
    user = next((u for u in users.values() if name in (u['username'], u['email'])), None)
    if not user or user['password'] != hashed(password):
        raise Refused('用户名或密码错误')
    token = secrets.token_hex(16)
    tokens[token] = user['id']
    return '登录成功', public_user(user), {'token': token}


def get_files(user, q):
    kind = q.get('filter')
    if kind not in FILTERS or q.get('category') not in set(CATEGORIES) | {None}:
        raise Refused('不支持的筛选条件')
    items = [f for f in files.values() if f['user_id'] == user['id'] and f['trashed'] == (kind == 'trash')]
    if kind == 'starred':
        items = [f for f in items if f['is_starred']]
    if 'folder_id' in q:
        folder = owned(folders, q['folder_id'], user, '文件夹')['id']
        items = [f for f in items if f['folder_id'] == folder]
    elif kind in (None, 'all') and 'category' not in q:
        items = [f for f in items if f['folder_id'] is None]
    if 'category' in q:
        items = [f for f in items if f['type'] in CATEGORIES[q['category']]]
    if kind == 'recent':
        items = sorted(items, key=lambda f: f['id'], reverse=True)[:20]
    return '获取成功', [public_file(f) for f in items]


def get_folders(user, q):
    parent = owned(folders, q['parent_id'], user, '文件夹')['id'] if 'parent_id' in q else None
    return '获取成功', [f for f in folders.values() if f['user_id'] == user['id'] and f['parent_id'] == parent]


def create_folder(user, body):
    name, = need(body, 'name')
    parent = owned(folders, body['parent_id'], user, '父文件夹')['id'] if body.get('parent_id') is not None else None
    if any(f['user_id'] == user['id'] and f['parent_id'] == parent and f['name'] == name for f in folders.values()):
        raise Refused('文件夹已存在')
    fid = next(ids)
    folders[fid] = dict(id=fid, name=name, parent_id=parent, user_id=user['id'])
    return '创建成功', folders[fid]


def upload_file(user, parts):
    if 'file' not in parts or not parts['file'][0]:
        raise Refused('缺少参数：file')
    name, data = parts['file']
    folder = parts.get('folder_id', (None, b''))[1].decode()
    folder_id = owned(folders, folder, user, '文件夹')['id'] if folder else None
    if used_by(user) + len(data) > QUOTA:
        raise Refused('存储空间不足')
    fid = next(ids)
    files[fid] = dict(id=fid, name=name, type=EXT_TYPE.get(name.rsplit('.', 1)[-1].lower(), 'other')
                      if '.' in name else 'other', size=len(data), data=data, folder_id=folder_id,
                      user_id=user['id'], is_starred=False, trashed=False,
                      created_at=time.strftime('%Y-%m-%d %H:%M:%S'))
    return '上传成功', public_file(files[fid])


def file_action(action):
    def handle(user, body):
        f = owned(files, need(body, 'file_id')[0], user, '文件')
        if action == 'renameFile':
            f['name'] = need(body, 'name')[0]
            return '重命名成功', None
        if action == 'toggleStar':
            f['is_starred'] = not f['is_starred']
            return ('已收藏' if f['is_starred'] else '已取消收藏'), None
        if action == 'deleteFile':
            f['trashed'] = True
            return '已移入回收站', None
        if action == 'restoreFile':
            if not f['trashed']:
                raise Refused('文件不在回收站中')
            f['trashed'] = False
            return '已恢复', None
        del files[f['id']]
        for sid in [s['id'] for s in shares.values() if s['file_id'] == f['id']]:
            del shares[sid]
        return '已永久删除', None
    return handle


def get_storage(user, q):
    return '获取成功', {'used': used_by(user), 'total': QUOTA}


def search_files(user, q):
    word = need(q, 'query')[0].lower()
    return '搜索完成', [public_file(f) for f in files.values() if f['user_id'] == user['id']
                     and not f['trashed'] and word in f['name'].lower()]


def create_share(user, body):
    f = owned(files, need(body, 'file_id')[0], user, '文件')
    kind = body.get('share_type') or 'public'
    if f['trashed'] or kind not in ('public', 'private'):
        raise Refused('无法分享该文件')
    if kind == 'private' and not body.get('password'):
        raise Refused('私密分享需要设置密码')
    days = body.get('expire_days')
    if days is not None and (not isinstance(days, int) or days <= 0):
        raise Refused('有效期必须为正整数天数')
    sid = next(ids)
    shares[sid] = dict(id=sid, file_id=f['id'], user_id=user['id'], share_code=secrets.token_hex(3),
                       share_type=kind, password=body.get('password') if kind == 'private' else None,
                       expire_time=time.time() + days * 86400 if days else None, access_count=0)
    return '分享成功', public_share(shares[sid])


def get_shares(user, q):
    return '获取成功', [public_share(s) for s in shares.values() if s['user_id'] == user['id']]


def cancel_share(user, body):
    del shares[owned(shares, need(body, 'share_id')[0], user, '分享')['id']]
    return '已取消分享', None


def get_profile(user, q):
    return '获取成功', public_user(user)


def update_profile(user, body):
    name = body.get('username')
    if name and any(u['username'] == name and u is not user for u in users.values()):
        raise Refused('用户名已存在')
    user.update({k: body[k] for k in PROFILE_FIELDS if body.get(k) is not None and (k != 'username' or name)})
    return '更新成功', public_user(user)


def change_password(user, body):
    old, new = need(body, 'old_password', 'new_password')
    if user['password'] != hashed(old):
        raise Refused('原密码错误')
    if len(new) < 6:
        raise Refused('新密码长度不能少于6位')
    user['password'] = hashed(new)
    return '密码修改成功', None


ACTIONS = {'getFiles': get_files, 'getFolders': get_folders, 'createFolder': create_folder,
           'uploadFile': upload_file, 'getStorage': get_storage, 'searchFiles': search_files,
           'createShare': create_share, 'getShares': get_shares, 'cancelShare': cancel_share,
           **{a: file_action(a) for a in ('renameFile', 'toggleStar', 'deleteFile', 'restoreFile',
                                         'permanentDeleteFile')}}
PROFILE_ACTIONS = {'getProfile': get_profile, 'updateProfile': update_profile,
                   'changePassword': change_password}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.handle_action()

    do_POST = do_GET

    def reply(self, status, payload):
        data = json.dumps(payload, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def read_body(self):
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        ctype = self.headers.get('Content-Type', '')
        if ctype.startswith('multipart/form-data'):
            msg = email.parser.BytesParser().parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + raw)
            return {p.get_param('name', header='content-disposition'): (p.get_filename(), p.get_payload(decode=True))
                    for p in msg.get_payload()}
        body = json.loads(raw or b'{}')
        if not isinstance(body, dict):
            raise ValueError
        return body

    def handle_action(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        action = q.pop('action', None)
        table = {BASE.path: ACTIONS, BASE.path + 'profile_api.php': PROFILE_ACTIONS}.get(url.path)
        try:
            if table is None:
                raise Refused('接口不存在', 404)
            body = self.read_body() if self.command == 'POST' else q
            if table is ACTIONS and action in ('register', 'login'):
                result = (register if action == 'register' else login)(body)
            elif action not in table:
                raise Refused('未知操作：' + str(action), 404)
            else:
                uid = tokens.get(self.headers.get('Authorization', ''))
                if uid is None:
                    raise Refused('未登录或登录已过期', 401)
                result = table[action](users[uid], body)
            message, data, *extra = result
            self.reply(200, dict({'success': True, 'message': message, 'data': data}, **(extra[0] if extra else {})))
        except Refused as e:
            self.reply(e.status, {'success': False, 'message': str(e)})
        except ValueError:
            self.reply(400, {'success': False, 'message': '请求格式错误'})

    def log_message(self, fmt, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer((BASE.hostname, BASE.port), Handler)
    print('api stand-in listening on ' + BASE_URL, flush=True)
    server.serve_forever()
