package com.mitalin.soporte.appcooperativa;

/**
 * A contact of the phone's agenda: its picture (a drawable id), name and mobile number.
 */
public class Agenda {
    private int foto;
    private String nombre;
    private String telefono;

    public Agenda(int foto, String nombre, String telefono) {
        this.foto = foto;
        this.nombre = nombre;
        this.telefono = telefono;
    }

    public int getFoto() {
        return foto;
    }

    public String getNombre() {
        return nombre;
    }

    public String getTelefono() {
        return telefono;
    }
}
