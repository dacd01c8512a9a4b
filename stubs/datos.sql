-- Seed rows of the stand-in for the cooperative's API (stubs/servidor.py).
INSERT INTO asociado VALUES
 (1, '1', '1001', '1234', 'Rosa Elena', 'Quispe', 'Mamani', '40123456', '987654321', 'rosa.quispe@correo.example', '001-123456', 'Cusco', 'Cusco', 'Wanchaq'),
 (2, '1', '1002', '5678', 'Luis Alberto', 'Huaman', 'Torres', '41234567', '976543210', 'luis.huaman@correo.example', '001-234567', 'Lima', 'Lima', 'Miraflores'),
 (3, '1', '1003', 'sol#2026', 'Jorge', 'Mendoza', 'Pari', '43456789', '954321098', 'jorge.mendoza@correo.example', '001-456789', 'Puno', 'Puno', 'Puno'),
 (5, '1', '1005', '4321', 'Carmen', 'Flores', 'Rojas', '42345678', '965432109', 'carmen.flores@correo.example', '001-345678', 'Arequipa', 'Arequipa', 'Cayma');

INSERT INTO producto VALUES
 (1, 1, 'https://app-socios.example/imagenes/prestamos.png'),
 (1, 2, 'https://app-socios.example/imagenes/ahorros.png'),
 (1, 3, 'https://app-socios.example/imagenes/movimientos.png'),
 (1, 4, 'https://app-socios.example/imagenes/preaprobados.png');

INSERT INTO sub_producto VALUES
 (1, 1, 1, 'https://app-socios.example/imagenes/prestaplus.png'),
 (1, 1, 2, 'https://app-socios.example/imagenes/prestamo_express.png'),
 (1, 2, 1, 'https://app-socios.example/imagenes/ahorroplus.png'),
 (1, 2, 2, 'https://app-socios.example/imagenes/ahorro_infantil.png');

INSERT INTO tabla_sub_producto VALUES
 (1, 1, 1, 1, '500', '30000', '12.5', '24.9', '3', '36', 'Desgravamen 0.08%'),
 (1, 1, 1, 2, '200', '10000', '9.5', '18.0', '3', '24', 'Desgravamen 0.10%'),
 (1, 2, 1, 1, '100', '50000', '4.5', '6.0', '6', '60', 'Sin seguro'),
 (1, 2, 1, 2, '50', '20000', '1.5', '2.5', '6', '48', 'Sin seguro');

INSERT INTO movimiento VALUES
 (11, 1, 'CDP', 'S', 'Depósito a plazo fijo', '2026-01-15', '15000.00'),
 (12, 1, 'AHO', 'S', 'Ahorro a la vista', '2025-03-10', '2450.80'),
 (13, 1, 'APO', 'S', 'Aportaciones', '2024-06-01', '1200.00'),
 (14, 1, 'FPS', 'S', 'Fondo de previsión social', '2024-06-01', '350.00'),
 (15, 1, 'PRE', 'S', 'Préstamo personal', '2026-02-20', '8000.00'),
 (16, 1, 'DVR', 'D', 'Depósito de valor recuperable', '2026-04-05', '3000.00'),
 (17, 1, 'CTS', 'S', 'Compensación por tiempo de servicios', '2026-05-15', '4100.00'),
 (21, 2, 'AHO', 'D', 'Ahorro en dólares', '2025-08-12', '980.00'),
 (22, 2, 'APO', 'D', 'Aportaciones', '', '500.00'),
 (23, 2, 'FPS', 'D', 'Fondo de previsión social', '2025-08-12', '90.00'),
 (24, 2, 'CDP', 'D', 'Depósito a plazo fijo', '2025-08-12', '5000.00'),
 (25, 2, 'PRE', 'D', 'Préstamo personal', '2025-08-12', '2000.00');

INSERT INTO historia (id_movimientos, fecha, operacion, cargo, abono, saldo) VALUES
 (12, '2026-10-01', 'Depósito', '0.00', '1500.00', '1500.00'),
 (12, '2026-10-15', 'Retiro', '300.00', '0.00', '1200.00'),
 (12, '2026-11-02', 'Depósito', '0.00', '1250.80', '2450.80'),
 (13, '2026-09-30', 'Aporte mensual', '0.00', '400.00', '800.00'),
 (13, '2026-10-31', 'Aporte mensual', '0.00', '400.00', '1200.00'),
 (14, '2026-09-30', 'Aporte FPS', '0.00', '175.00', '175.00'),
 (14, '2026-10-31', 'Aporte FPS', '0.00', '175.00', '350.00'),
 (16, '2026-04-05', 'Apertura', '0.00', '3000.00', '3000.00'),
 (16, '2026-07-05', 'Intereses', '0.00', '45.00', '3045.00'),
 (21, '2026-11-20', 'Depósito', '0.00', '980.00', '980.00'),
 (21, '', 'Depósito', '0.00', '0.00', '0.00'),
 (22, '', 'Aporte', '0.00', '500.00', '500.00'),
 (23, '', 'Aporte FPS', '0.00', '90.00', '90.00');
INSERT INTO historia (id_movimientos, fecha, operacion, monto) VALUES
 (11, '2026-01-15', 'Apertura', '15000.00'),
 (11, '2026-07-15', 'Renovación', '15000.00');
INSERT INTO historia (id_movimientos, fecha, operacion, interes, capital, total, saldo) VALUES
 (15, '2026-03-20', 'Pago cuota 1', '120.00', '666.67', '786.67', '7333.33'),
 (15, '2026-04-20', 'Pago cuota 2', '110.00', '666.67', '776.67', '6666.66'),
 (25, '', 'Desembolso', '0.00', '0.00', '0.00', '2000.00');

INSERT INTO cronograma (id_movimientos, fecha, capital, interes, saldo_inter, estado) VALUES
 (11, '2026-07-15', '15000.00', '450.00', '450.00', 'Pagado'),
 (11, '2027-01-15', '15000.00', '450.00', '900.00', 'Pendiente'),
 (24, '', '5000.00', '150.00', '150.00', 'Pendiente');
INSERT INTO cronograma (id_movimientos, fecha, amortizacion, saldo, estado) VALUES
 (16, '2026-10-05', '1000.00', '2000.00', 'Pagado'),
 (16, '2027-04-05', '2000.00', '0.00', 'Pendiente');
INSERT INTO cronograma (id_movimientos, fecha, capital, interes, cuota, saldo, estado) VALUES
 (15, '2026-03-20', '666.67', '120.00', '786.67', '7333.33', 'Pagado'),
 (15, '2026-04-20', '666.67', '110.00', '776.67', '6666.66', 'Pagado'),
 (15, '2026-05-20', '666.67', '100.00', '766.67', '5999.99', 'Pendiente'),
 (25, '', '1000.00', '40.00', '1040.00', '1000.00', 'Pendiente');

INSERT INTO garante VALUES
 (15, 'Pedro Condori Ramos', 'Minera Andina SAC', 'Planta Cusco'),
 (15, 'Ana Vargas Soto', 'Colegio San Martín', 'Sede Central');

INSERT INTO preaprobado VALUES
 (101, 1, '5000', '12', '18.5', '2027-03-31'),
 (102, 1, '12000', '24', '16.9', '2027-06-30'),
 (501, 5, '3000', '6', '21.0', '2027-01-31'),
 (502, 5, '8000', '18', '17.5', '2027-05-15'),
 (201, 2, '1500', '6', '19.0', '');

INSERT INTO imagen VALUES
 ('coope.jpg', '#0D47A1'), ('empresa.png', '#1565C0'), ('empresa_gris.png', '#9E9E9E'),
 ('prestamos.png', '#2E7D32'), ('ahorros.png', '#F9A825'), ('movimientos.png', '#6A1B9A'), ('preaprobados.png', '#C62828'),
 ('prestaplus.png', '#43A047'), ('prestamo_express.png', '#81C784'), ('ahorroplus.png', '#FBC02D'), ('ahorro_infantil.png', '#FFF176');
