/*
 * Gson model of an associate record: each field is bound to the JSON key of the same name through
 * @SerializedName, and @Expose marks it for both reading and writing when Gson is set to honour
 * that annotation. It carries company and associate codes, identity document, names, two phone
 * entries, two email entries, a savings account number, a key and two status strings. Values are
 * set either by Gson from JSON or through the positional constructor, and each field has a plain
 * getter and setter with no checks.
 */
package com.mitalin.soporte.appcooperativa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Asociado {

    /**
     * Numeric id of the associate's link to a company; it is an int, unlike Codigo_De_Empresa,
     * which is kept as a String.
     */
    @Expose
    @SerializedName("idEmpresa_Asociado")
    private int idEmpresa_Asociado;
    /**
     * The company code is a String here, while the Cards classes carry it as an int, so moving it
     * between them needs explicit conversion.
     */
    @Expose
    @SerializedName("Codigo_De_Empresa")
    private String Codigo_De_Empresa;
    @Expose
    @SerializedName("Codigo_De_Asociado")
    private String Codigo_De_Asociado;
    @Expose
    @SerializedName("Tipo_De_Documento")
    private String Tipo_De_Documento;
    /**
     * Held as an int, so a JSON value outside the int range of up to 2147483647 makes Gson
     * deserialization fail.
     */
    @Expose
    @SerializedName("Numero_De_Documento")
    private int Numero_De_Documento;
    @Expose
    @SerializedName("Apellido_Paterno")
    private String Apellido_Paterno;
    @Expose
    @SerializedName("Apellido_Materno")
    private String Apellido_Materno;
    @Expose
    @SerializedName("Nombres")
    private String Nombres;
    /**
     * Each phone number is paired with a type string; like the document number, the number itself
     * is an int and must fit the int range.
     */
    @Expose
    @SerializedName("Tipo_De_Telefono1")
    private String Tipo_De_Telefono1;
    @Expose
    @SerializedName("Numero_De_Telefono1")
    private int Numero_De_Telefono1;
    @Expose
    @SerializedName("Tipo_De_Telefono2")
    private String Tipo_De_Telefono2;
    @Expose
    @SerializedName("Numero_De_Telefono2")
    private int Numero_De_Telefono2;
    /**
     * Each email address is paired with its own type string, matching the phone pairs above.
     */
    @Expose
    @SerializedName("Tipo_De_Correo1")
    private String Tipo_De_Correo1;
    @Expose
    @SerializedName("Correo1")
    private String Correo1;
    @Expose
    @SerializedName("Tipo_De_Correo2")
    private String Tipo_De_Correo2;
    @Expose
    @SerializedName("Correo2")
    private String Correo2;
    /**
     * The savings account number is also an int and is bound by the same int range as the other
     * numeric fields.
     */
    @Expose
    @SerializedName("Cuenta_De_Ahorro")
    private int Cuenta_De_Ahorro;
    /**
     * Stored as a plain String like the other text fields; getClave returns it unchanged.
     */
    @Expose
    @SerializedName("Clave")
    private String Clave;
    /**
     * Situacion and Estado are two separate free-form strings; nothing in this class checks or
     * relates their values.
     */
    @Expose
    @SerializedName("Situacion")
    private String Situacion;
    @Expose
    @SerializedName("Estado")
    private String Estado;

    /**
     * Parameter order does not follow field order: Correo2 comes before Tipo_De_Correo2 here, so
     * positional callers must follow this list while the assignments below match by name.
     */
    public Asociado(int idEmpresa_Asociado, String Codigo_De_Empresa, String Codigo_De_Asociado, String Tipo_De_Documento, int Numero_De_Documento,
                    String Apellido_Paterno, String Apellido_Materno, String Nombres, String Tipo_De_Telefono1, int Numero_De_Telefono1,
                    String Tipo_De_Telefono2, int Numero_De_Telefono2, String Tipo_De_Correo1, String Correo1, String Correo2, String Tipo_De_Correo2,
                    int Cuenta_De_Ahorro, String Clave, String Situacion, String Estado) {
        this.idEmpresa_Asociado = idEmpresa_Asociado;
        this.Codigo_De_Empresa = Codigo_De_Empresa;
        this.Codigo_De_Asociado = Codigo_De_Asociado;
        this.Tipo_De_Documento = Tipo_De_Documento;
        this.Numero_De_Documento = Numero_De_Documento;
        this.Apellido_Paterno = Apellido_Paterno;
        this.Apellido_Materno = Apellido_Materno;
        this.Nombres = Nombres;
        this.Tipo_De_Telefono1 = Tipo_De_Telefono1;
        this.Numero_De_Telefono1 = Numero_De_Telefono1;
        this.Tipo_De_Telefono2 = Tipo_De_Telefono2;
        this.Numero_De_Telefono2 = Numero_De_Telefono2;
        this.Tipo_De_Correo1 = Tipo_De_Correo1;
        this.Correo1 = Correo1;
        this.Tipo_De_Correo2 = Tipo_De_Correo2;
        this.Correo2 = Correo2;
        this.Cuenta_De_Ahorro = Cuenta_De_Ahorro;
        this.Clave = Clave;
        this.Situacion = Situacion;
        this.Estado = Estado;
    }

    public int getIdEmpresa_Asociado() {
        return idEmpresa_Asociado;
    }

    /**
     * Setters take a lower-case parameter and assign it to the capitalised field with no
     * validation, so null is accepted for every String field.
     */
    public void setIdEmpresa_Asociado(int idEmpresa_Asociado) {
        this.idEmpresa_Asociado = idEmpresa_Asociado;
    }

    public String getCodigo_De_Empresa() {
        return Codigo_De_Empresa;
    }

    public void setCodigo_De_Empresa(String codigo_De_Empresa) {
        this.Codigo_De_Empresa = codigo_De_Empresa;
    }

    public String getCodigo_De_Asociado() {
        return Codigo_De_Asociado;
    }

    public void setCodigo_De_Asociado(String codigo_De_Asociado) {
        this.Codigo_De_Asociado = codigo_De_Asociado;
    }

    public String getTipo_De_Documento() {
        return Tipo_De_Documento;
    }

    public void setTipo_De_Documento(String tipo_De_Documento) {
        this.Tipo_De_Documento = tipo_De_Documento;
    }

    public int getNumero_De_Documento() {
        return Numero_De_Documento;
    }

    public void setNumero_De_Documento(int numero_De_Documento) {
        this.Numero_De_Documento = numero_De_Documento;
    }

    public String getApellido_Paterno() {
        return Apellido_Paterno;
    }

    public void setApellido_Paterno(String apellido_Paterno) {
        this.Apellido_Paterno = apellido_Paterno;
    }

    public String getApellido_Materno() {
        return Apellido_Materno;
    }

    public void setApellido_Materno(String apellido_Materno) {
        this.Apellido_Materno = apellido_Materno;
    }

    public String getNombres() {
        return Nombres;
    }

    public void setNombres(String nombres) {
        this.Nombres = nombres;
    }

    public String getTipo_De_Telefono1() {
        return Tipo_De_Telefono1;
    }

    public void setTipo_De_Telefono1(String tipo_De_Telefono1) {
        this.Tipo_De_Telefono1 = tipo_De_Telefono1;
    }

    public int getNumero_De_Telefono1() {
        return Numero_De_Telefono1;
    }

    public void setNumero_De_Telefono1(int numero_De_Telefono1) {
        this.Numero_De_Telefono1 = numero_De_Telefono1;
    }

    public String getTipo_De_Telefono2() {
        return Tipo_De_Telefono2;
    }

    public void setTipo_De_Telefono2(String tipo_De_Telefono2) {
        this.Tipo_De_Telefono2 = tipo_De_Telefono2;
    }

    public int getNumero_De_Telefono2() {
        return Numero_De_Telefono2;
    }

    public void setNumero_De_Telefono2(int numero_De_Telefono2) {
        this.Numero_De_Telefono2 = numero_De_Telefono2;
    }

    public String getTipo_De_Correo1() {
        return Tipo_De_Correo1;
    }

    public void setTipo_De_Correo1(String tipo_De_Correo1) {
        this.Tipo_De_Correo1 = tipo_De_Correo1;
    }

    public String getCorreo1() {
        return Correo1;
    }

    public void setCorreo1(String correo1) {
        this.Correo1 = correo1;
    }

    public String getTipo_De_Correo2() {
        return Tipo_De_Correo2;
    }

    public void setTipo_De_Correo2(String tipo_De_Correo2) {
        this.Tipo_De_Correo2 = tipo_De_Correo2;
    }

    public String getCorreo2() {
        return Correo2;
    }

    public void setCorreo2(String correo2) {
        this.Correo2 = correo2;
    }

    public int getCuenta_De_Ahorro() {
        return Cuenta_De_Ahorro;
    }

    public void setCuenta_De_Ahorro(int cuenta_De_Ahorro) {
        this.Cuenta_De_Ahorro = cuenta_De_Ahorro;
    }

    public String getClave() {
        return Clave;
    }

    public void setClave(String clave) {
        this.Clave = clave;
    }

    public String getSituacion() {
        return Situacion;
    }

    public void setSituacion(String situacion) {
        this.Situacion = situacion;
    }

    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        this.Estado = estado;
    }
}
