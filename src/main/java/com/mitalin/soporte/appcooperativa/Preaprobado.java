/*
 * Holds one pre-approved loan offer as received from the server. Amount, instalments, rate and
 * expiry stay strings, and all five fields have setters, so instances can change.
 * PrestamoPreaprobado reads getId_preaprobado to open the detail screen for a tapped row.
 */
package com.mitalin.soporte.appcooperativa;

public class Preaprobado {
    private String id_preaprobado;
    private String monto;
    private String cuotas;
    private String tea;
    private String fecha_exp;

    public Preaprobado(String id_preaprobado, String monto, String cuotas, String tea, String fecha_exp) {
        this.id_preaprobado = id_preaprobado;
        this.monto = monto;
        this.cuotas = cuotas;
        this.tea = tea;
        this.fecha_exp = fecha_exp;
    }

    public String getId_preaprobado() {
        return id_preaprobado;
    }

    public void setId_preaprobado(String id_preaprobado) {
        this.id_preaprobado = id_preaprobado;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public String getCuotas() {
        return cuotas;
    }

    public void setCuotas(String cuotas) {
        this.cuotas = cuotas;
    }

    public String getTea() {
        return tea;
    }

    public void setTea(String tea) {
        this.tea = tea;
    }

    public String getFecha_exp() {
        return fecha_exp;
    }

    public void setFecha_exp(String fecha_exp) {
        this.fecha_exp = fecha_exp;
    }
}
