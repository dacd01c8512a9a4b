-- Schema of the stand-in for the cooperative's API (stubs/servidor.py).
CREATE TABLE asociado (
    idEmpresa_Asociado INTEGER PRIMARY KEY,
    Codigo_De_Empresa TEXT NOT NULL,
    Codigo_De_Asociado TEXT NOT NULL,
    Clave TEXT NOT NULL,
    Nombres TEXT, Apellido_Paterno TEXT, Apellido_Materno TEXT,
    Numero_De_Documento TEXT, Numero_De_Telefono TEXT, Correo TEXT, Cuenta_De_Ahorro TEXT,
    departamento TEXT, provincia TEXT, distrito TEXT
);
CREATE TABLE producto (
    Codigo_De_Empresa INTEGER, Codigo_De_Producto INTEGER, Imagen_Producto TEXT
);
CREATE TABLE sub_producto (
    Codigo_De_Empresa INTEGER, Codigo_De_Producto INTEGER, Codigo_De_Sub_Producto INTEGER, Imagen_Sub_Producto TEXT
);
CREATE TABLE tabla_sub_producto (
    Codigo_De_Empresa INTEGER, Codigo_De_Producto INTEGER, Codigo_De_Sub_Producto INTEGER,
    Codigo_De_Moneda INTEGER, Monto_Minimio TEXT, Monto_Maximo TEXT, Tasa_Minimo TEXT, Tasa_Maximo TEXT,
    Plazo_Minimo TEXT, Plazo_Maximo TEXT, Seguro TEXT
);
CREATE TABLE movimiento (
    id_movimientos INTEGER PRIMARY KEY, idEmpresa_Asociado INTEGER,
    tipo TEXT, moneda TEXT, descripcion TEXT, fecha_emision TEXT, saldo TEXT
);
CREATE TABLE historia (
    id_movimientos INTEGER, fecha TEXT, operacion TEXT,
    cargo TEXT, abono TEXT, saldo TEXT, monto TEXT, interes TEXT, capital TEXT, total TEXT
);
CREATE TABLE cronograma (
    id_movimientos INTEGER, fecha TEXT, capital TEXT, interes TEXT, saldo_inter TEXT,
    amortizacion TEXT, cuota TEXT, saldo TEXT, estado TEXT
);
CREATE TABLE garante (
    id_movimientos INTEGER, garante TEXT, compania TEXT, centro_trabajo TEXT
);
CREATE TABLE preaprobado (
    id_preaprobado INTEGER PRIMARY KEY, idEmpresa_Asociado INTEGER,
    monto TEXT, cuotas TEXT, tea TEXT, fecha_exp TEXT
);
-- the images under /imagenes/: each one a solid colour (#RRGGBB)
CREATE TABLE imagen (
    nombre TEXT PRIMARY KEY, color TEXT
);
