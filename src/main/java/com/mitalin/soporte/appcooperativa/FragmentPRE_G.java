/*
 * Lists each garante entry of one movement as two-column label and value rows. onCreateView fills
 * the header texts and logo from the arguments Bundle and queues a GET keyed by id_mov. The
 * response listener clears the table and, for each JSON object in array order, adds three rows
 * through agregarFilas followed by an unstyled blank separator row. layoutParams and filas are
 * made in onCreate and shared by every row; the queue is cancelled by tag and stopped in
 * onDestroyView. The host must implement OnFragmentInteractionListener.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPRE_G extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed checks it for null.
     */
    private OnFragmentInteractionListener mListener;
    View vista;
    private TableLayout tabladatos;
    /**
     * Scratch reference to the row being built, overwritten by agregarFilas and by the separator
     * code.
     */
    private TableRow fila;
    /**
     * All rows appended in table order, separators included.
     */
    private ArrayList<TableRow> filas;
    /**
     * Shared WRAP_CONTENT parameters for every row and cell, created in onCreate before any
     * response.
     */
    private TableRow.LayoutParams layoutParams;
    private RequestQueue requestQueue;
    private TextView txtFragmentPRE_G,txtFragmentPRE_G_1;
    private ImageView img_cooperativa_gris;


    public FragmentPRE_G() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filas = new ArrayList<TableRow>();
        layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        vista = inflater.inflate(R.layout.fragment_fragment_pre__g, container, false);
        // Asignación de tabla
        tabladatos = vista.findViewById(R.id.tabla_pre_g);
        txtFragmentPRE_G = vista.findViewById(R.id.txtFragmentPRE_G);
        txtFragmentPRE_G_1 = vista.findViewById(R.id.txtFragmentPRE_G_1);
        img_cooperativa_gris = vista.findViewById(R.id.img_cooperativa_gris);

        // getArguments() must be set before display or this throws NullPointerException; a missing
        // key gives null, printed as "null" in the header texts.
        String id_mov= this.getArguments().getString("id_mov");
        String tipo_mov= this.getArguments().getString("tipo_mov");
        String moneda_mov= this.getArguments().getString("moneda_mov");
        String fecha_emision= this.getArguments().getString("fecha_emision");
        String imagen_empresa_gris= this.getArguments().getString("Imagen_empresa_gris");

        txtFragmentPRE_G.setText(tipo_mov + "-" + moneda_mov);
        txtFragmentPRE_G_1.setText("F. EMISIÓN: " + fecha_emision);
        Picasso.get().load(imagen_empresa_gris).into(img_cooperativa_gris);

        // The movement id is appended as the last path segment of the request.
        String Url_listar_pre_garante = "https://app.example/Coop/public/index.php/api/pre_garante/" + id_mov;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Url_listar_pre_garante , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // A body that is not a JSON array throws before the table is cleared, so the
                    // old contents stay.
                    JSONArray jsonArray = new JSONArray(response);

                    // Clearing first keeps rows from an earlier response from piling up.
                    tabladatos.removeAllViews();
                    //Agregar contenido PRE_GARANTE

                    for(int k = 0; k <= jsonArray.length()-1; k++) {

                        // Each object yields four rows: with two entries the table gets eight
                        // rows, garante, compania and centro_trabajo then a blank one, twice. A
                        // missing key throws JSONException and stops the loop, keeping rows
                        // already added.
                        ArrayList<String> elementos = new ArrayList<String>();
                        JSONObject movimiento = jsonArray.getJSONObject(k);
                        elementos.add("GARANTE");
                        elementos.add(movimiento.getString("garante"));

                        agregarFilas(elementos);

                        ArrayList<String> elementos1 = new ArrayList<String>();
                        elementos1.add("COMPAÑIA");
                        elementos1.add(movimiento.getString("compania"));

                        agregarFilas(elementos1);

                        ArrayList<String> elementos2 = new ArrayList<String>();
                        elementos2.add("C. TRABAJO");
                        elementos2.add(movimiento.getString("centro_trabajo"));

                        agregarFilas(elementos2);

                        // Fila vacía como separador entre garantes
                        // The separator is built inline with one cell that has no text style and
                        // no border, unlike rows from agregarFilas.
                        fila = new TableRow(getContext());
                        fila.setLayoutParams(layoutParams);
                        TextView celda = new TextView(getContext());
                        celda.setText("");
                        celda.setLayoutParams(layoutParams);

                        fila.addView(celda);
                        tabladatos.addView(fila);
                        filas.add(fila);

                    }
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }

        }, new Response.ErrorListener() {
            // Errors are ignored; a failed request leaves the table as inflated.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        });

        // addToRequestQueue
        stringRequest.setTag(this);
        // The request's tag is this fragment, the key onDestroyView passes to cancelAll; each
        // onCreateView builds a new queue.
        requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        return vista;
    }

    // Agregar filas de dos celdas (etiqueta y valor)
    public void agregarFilas(ArrayList<String> elementos) {
        // Reads only indexes 0 and 1, so the list must hold at least two entries or get throws
        // IndexOutOfBoundsException; further entries are ignored.
        fila = new TableRow(getContext());
        fila.setLayoutParams(layoutParams);

        TextView celda = new TextView(getContext());
        // The label cell and the value cell share a text style but use different background
        // drawables.
        celda.setText(String.valueOf(elementos.get(0)));
        celda.setTextAppearance(getContext(), R.style.estilo_celda);
        //Bordes TextView
        celda.setBackgroundResource(R.drawable.tabla_celda_pre_g);

        celda.setLayoutParams(layoutParams);
        fila.addView(celda);

        TextView celda1 = new TextView(getContext());
        celda1.setText(String.valueOf(elementos.get(1)));
        celda1.setTextAppearance(getContext(), R.style.estilo_celda);
        //Bordes TextView
        celda1.setBackgroundResource(R.drawable.tabla_celda_pre_g2);

        celda1.setLayoutParams(layoutParams);
        fila.addView(celda1);
        tabladatos.addView(fila);
        filas.add(fila);
    }

    /**
     * Forwards a Uri to the host only while attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reply is for this view: it is dropped with the view, and the queue's threads end.
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps a detached fragment from calling back into it.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
