#!/usr/bin/env python3
"""Stand-in for the cooperative's HTTPS API, which can't be had here.

Loads esquema.sql and datos.sql (beside this file) into an SQLite database and answers every call
the app makes from it, with parameterized SQL, filtering by the values in the path or the form.
All answers are JSON arrays; /imagenes/{name} serves a solid placeholder PNG in the colour that the
imagen table gives. Listens with HTTPS on 127.0.0.1:443 (or --puerto) with a self-signed
certificate for the app's host names, made on first start in stubs/certs/ together with the Java
trust store (truststore.p12, password "cooperativa") that the tests and the app's start use.

    python3 stubs/servidor.py [--puerto N] [--solo-certificados]
"""
import argparse
import json
import os
import sqlite3
import ssl
import struct
import subprocess
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote

AQUI = os.path.dirname(os.path.abspath(__file__))
CERTS = os.path.join(AQUI, 'certs')
NOMBRES = ['app-socios.example', 'cooperativa.example', 'coop-api.example', 'backend.example',
           'app.example', 'localhost']
CLAVE_ALMACEN = 'cooperativa'
API = '/Coop/public/index.php/api/'

# one route a query; the path's comma-separated values fill the ?s in order
RUTAS = {
    'getAsociadoId': 'SELECT idEmpresa_Asociado FROM asociado'
                     ' WHERE Codigo_De_Empresa = ? AND Codigo_De_Asociado = ? AND Clave = ?',
    'Asociados': "SELECT date('now', 'localtime') AS fecha, Nombres, departamento, provincia, distrito,"
                 ' Codigo_De_Asociado, Numero_De_Documento, Apellido_Paterno, Apellido_Materno,'
                 ' Numero_De_Telefono, Correo, Cuenta_De_Ahorro FROM asociado WHERE idEmpresa_Asociado = ?',
    'Productos': 'SELECT Codigo_De_Producto, Imagen_Producto, Codigo_De_Empresa FROM producto'
                 ' WHERE Codigo_De_Empresa = ? ORDER BY Codigo_De_Producto',
    'SubProductos': 'SELECT Codigo_De_Sub_Producto, Imagen_Sub_Producto, Codigo_De_Producto, Codigo_De_Empresa'
                    ' FROM sub_producto WHERE Codigo_De_Empresa = ? AND Codigo_De_Producto = ?'
                    ' ORDER BY Codigo_De_Sub_Producto',
    'TablaSubProductos': 'SELECT Codigo_De_Moneda, Monto_Minimio, Monto_Maximo, Tasa_Minimo, Tasa_Maximo,'
                         ' Plazo_Minimo, Plazo_Maximo, Seguro FROM tabla_sub_producto'
                         ' WHERE Codigo_De_Empresa = ? AND Codigo_De_Producto = ? AND Codigo_De_Sub_Producto = ?'
                         ' ORDER BY Codigo_De_Moneda',
    'movimientos': 'SELECT id_movimientos, tipo, moneda, descripcion, fecha_emision, saldo FROM movimiento'
                   ' WHERE idEmpresa_Asociado = ? ORDER BY id_movimientos',
    'preaprobado': 'SELECT id_preaprobado, monto, cuotas, tea, fecha_exp FROM preaprobado'
                   ' WHERE idEmpresa_Asociado = ? ORDER BY id_preaprobado',
    'detalle_preaprobado': 'SELECT monto, cuotas, tea, fecha_exp FROM preaprobado WHERE id_preaprobado = ?',
}
# a movement's history, schedule and guarantors: the columns each call gives, and the tipo it serves
DETALLES = {
    'aho_historia': ('historia', 'fecha, operacion, cargo, abono, saldo', 'AHO'),
    'apo_historia': ('historia', 'fecha, operacion, cargo, abono, saldo', 'APO'),
    'fps_historia': ('historia', 'fecha, operacion, cargo, abono, saldo', 'FPS'),
    'dvr_historia': ('historia', 'fecha, operacion, cargo, abono, saldo', 'DVR'),
    'cdp_historia': ('historia', 'fecha, operacion, monto', 'CDP'),
    'pre_historia': ('historia', 'fecha, operacion, interes, capital, total, saldo', 'PRE'),
    'cdp_cronograma': ('cronograma', 'fecha, capital, interes, saldo_inter, estado', 'CDP'),
    'dvr_cronograma': ('cronograma', 'fecha, amortizacion, saldo, estado', 'DVR'),
    'pre_cronograma': ('cronograma', 'fecha, capital, interes, cuota, saldo, estado', 'PRE'),
    'pre_garante': ('garante', 'garante, compania, centro_trabajo', 'PRE'),
}
for ruta, (tabla, columnas, tipo) in DETALLES.items():
    orden = ' ORDER BY d.fecha' if tabla != 'garante' else ''
    RUTAS[ruta] = ('SELECT %s FROM %s d JOIN movimiento m ON m.id_movimientos = d.id_movimientos'
                   " WHERE d.id_movimientos = ? AND m.tipo = '%s'%s"
                   % (', '.join('d.' + c for c in columnas.split(', ')), tabla, tipo, orden))


def base_de_datos():
    db = sqlite3.connect(':memory:', check_same_thread=False)
    db.row_factory = sqlite3.Row
    for nombre in ('esquema.sql', 'datos.sql'):
        with open(os.path.join(AQUI, nombre), encoding='utf-8') as f:
            db.executescript(f.read())
    return db


def png(color, lado=64):
    rgb = bytes.fromhex(color.lstrip('#'))
    filas = b''.join(b'\x00' + rgb * lado for _ in range(lado))

    def trozo(tipo, datos):
        return struct.pack('>I', len(datos)) + tipo + datos + struct.pack('>I', zlib.crc32(tipo + datos))
    return (b'\x89PNG\r\n\x1a\n' + trozo(b'IHDR', struct.pack('>IIBBBBB', lado, lado, 8, 2, 0, 0, 0))
            + trozo(b'IDAT', zlib.compress(filas)) + trozo(b'IEND', b''))


def certificados():
    """Makes the self-signed certificate and the Java trust store that holds it, once."""
    cert, clave, almacen = (os.path.join(CERTS, n) for n in ('cert.pem', 'clave.pem', 'truststore.p12'))
    if not all(os.path.exists(p) for p in (cert, clave, almacen)):
        os.makedirs(CERTS, exist_ok=True)
        san = ','.join(['DNS:' + n for n in NOMBRES] + ['IP:127.0.0.1'])
        subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '3650',
                        '-keyout', clave, '-out', cert, '-subj', '/CN=app-socios.example',
                        '-addext', 'subjectAltName=' + san], check=True, capture_output=True)
        if os.path.exists(almacen):
            os.remove(almacen)
        subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', 'cooperativa', '-file', cert,
                        '-keystore', almacen, '-storetype', 'PKCS12', '-storepass', CLAVE_ALMACEN],
                       check=True, capture_output=True)
    return cert, clave


class Manejador(BaseHTTPRequestHandler):
    db = None
    candado = threading.Lock()

    def consulta(self, sql, valores):
        with self.candado:
            return [dict(fila) for fila in self.db.execute(sql, valores).fetchall()]

    def responder(self, codigo, cuerpo, tipo='application/json; charset=utf-8'):
        self.send_response(codigo)
        self.send_header('Content-Type', tipo)
        self.send_header('Content-Length', str(len(cuerpo)))
        self.end_headers()
        self.wfile.write(cuerpo)

    def json(self, filas):
        self.responder(200, json.dumps(filas, ensure_ascii=False).encode('utf-8'))

    def do_GET(self):
        ruta = unquote(self.path.split('?', 1)[0])
        if ruta.startswith('/imagenes/'):
            filas = self.consulta('SELECT color FROM imagen WHERE nombre = ?', (ruta[len('/imagenes/'):],))
            if filas:
                return self.responder(200, png(filas[0]['color']), 'image/png')
            return self.responder(404, b'', 'text/plain')
        if ruta.startswith(API):
            nombre, _, argumentos = ruta[len(API):].partition('/')
            sql = RUTAS.get(nombre)
            if sql is not None:
                valores = argumentos.split(',')
                if len(valores) != sql.count('?'):
                    return self.json([])
                return self.json(self.consulta(sql, valores))
        self.responder(404, b'[]')

    def do_POST(self):
        if self.path.split('?', 1)[0] != '/ValidarAsociado/validar.php':
            return self.responder(404, b'[]')
        largo = int(self.headers.get('Content-Length') or 0)
        form = parse_qs(self.rfile.read(largo).decode('utf-8'))
        valor = lambda k: form.get(k, [''])[0]
        self.json(self.consulta('SELECT idEmpresa_Asociado, Codigo_De_Empresa, Codigo_De_Asociado, Nombres'
                                ' FROM asociado WHERE Codigo_De_Empresa = ? AND Codigo_De_Asociado = ? AND Clave = ?',
                                (valor('Codigo_De_Empresa'), valor('Codigo_De_Asociado'), valor('Clave'))))

    def log_message(self, formato, *args):
        sys.stderr.write('servidor: ' + (formato % args) + '\n')


def main():
    p = argparse.ArgumentParser(description='Stand-in for the cooperative API')
    p.add_argument('--puerto', type=int, default=443)
    p.add_argument('--solo-certificados', action='store_true', help='make the certificates and exit')
    a = p.parse_args()
    cert, clave = certificados()
    if a.solo_certificados:
        return
    Manejador.db = base_de_datos()
    servidor = ThreadingHTTPServer(('127.0.0.1', a.puerto), Manejador)
    contexto = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    contexto.load_cert_chain(cert, clave)
    servidor.socket = contexto.wrap_socket(servidor.socket, server_side=True)
    print('servidor: escuchando en https://127.0.0.1:%d' % a.puerto, flush=True)
    servidor.serve_forever()


if __name__ == '__main__':
    main()
