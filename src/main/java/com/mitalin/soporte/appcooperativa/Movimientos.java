/*
 * Holds one account movement exactly as the movements endpoint returned it: every value is a
 * string, with no parsing of amounts or dates. Instances are built once per row by MenuPrincipal
 * and cannot change, since there are only getters.
 */
package com.mitalin.soporte.appcooperativa;

public class Movimientos {
    private String id_movimientos;
    private String tipo;
    private String moneda;
    private String descripcion;
    private String fecha_emision;
    private String saldo;
    /**
     * The same grey logo URL is copied into every row, so the adapter can draw it from each item.
     */
    private String imagen_empresa_gris;

    public Movimientos(String id_movimientos, String tipo, String moneda, String descripcion, String fecha_emision, String saldo, String imagen_empresa_gris) {
        this.id_movimientos = id_movimientos;
        this.tipo = tipo;
        this.moneda = moneda;
        this.descripcion = descripcion;
        this.fecha_emision = fecha_emision;
        this.saldo = saldo;
        this.imagen_empresa_gris = imagen_empresa_gris;
    }

    public String getId_movimientos() {
        return id_movimientos;
    }

    public String getTipo() {
        return tipo;
    }

    public String getMoneda() {
        return moneda;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public String getSaldo() {
        return saldo;
    }

    public String getImagen_empresa_gris() {
        return imagen_empresa_gris;
    }
}
