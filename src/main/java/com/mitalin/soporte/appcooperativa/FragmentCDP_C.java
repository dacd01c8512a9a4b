/*
 * Shows a schedule table for one movement whose id comes in the fragment arguments. onCreateView
 * fills the header texts and grey company image, then sends a Volley GET to the cdp_cronograma
 * endpoint with that id. On reply it clears the TableLayout, adds a header row and then one row
 * per JSON element through agregarFilas, from the last element to the first. The shared
 * layoutParams and filas list are created in onCreate, before any rows exist. onDestroyView
 * cancels the request tagged with this fragment and stops the queue, and onAttach requires the
 * host to implement OnFragmentInteractionListener.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCDP_C extends Fragment {
    private OnFragmentInteractionListener mListener;
    View vista;
    private TableLayout tabladatos;
    /**
     * Reference to the row being built; the header and every data row overwrite it in turn.
     */
    private TableRow fila;
    private TextView txtFragmentCDP_C, txtFragmentCDP_C_1;
    private ImageView img_cooperativa_gris;

    /**
     * Collects every row added, including headers; removeAllViews on the table does not clear it.
     */
    private ArrayList<TableRow> filas;
    private TableRow.LayoutParams layoutParams;
    private RequestQueue queue;


    /**
     * Empty public constructor, which the framework needs to recreate the fragment; the data
     * arrives through the arguments Bundle.
     */
    public FragmentCDP_C() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        filas = new ArrayList<>();
        // One LayoutParams instance, wrap_content in both directions, is shared by every row and
        // cell.
        layoutParams = new TableRow.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       vista= inflater.inflate(R.layout.fragment_fragment_cdp__c, container, false);
       tabladatos = vista.findViewById(R.id.tabla_cdp_c);
        txtFragmentCDP_C=vista.findViewById(R.id.txtFragmentCDP_C);
        txtFragmentCDP_C_1=vista.findViewById(R.id.txtFragmentCDP_C_1);
        img_cooperativa_gris=vista.findViewById(R.id.img_cooperativa_gris);

        // The fragment must be created with an arguments Bundle; getArguments() returns null
        // otherwise and this line throws.
        String id_mov = getArguments().getString("id_mov");
        String tipo_mov = getArguments().getString("tipo_mov");
        String moneda_mov= getArguments().getString("moneda_mov");
        String fecha_emision=getArguments().getString("fecha_emision");
        String Imagen_empresa_gris=getArguments().getString("Imagen_empresa_gris");

        // The title joins type and currency with a dash, so type A and currency B show as "A-B".
        txtFragmentCDP_C.setText(tipo_mov+"-"+moneda_mov);
        txtFragmentCDP_C_1.setText("F. EMISIÓN: "+fecha_emision);
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        // id_mov is appended as the last path segment without encoding.
        String server_url="https://cooperativa.example/Coop/public/index.php/api/cdp_cronograma/"+id_mov;
        // Volley delivers onResponse on the main thread, which lets the callback change the table
        // views directly.
        StringRequest request = new StringRequest(Request.Method.GET, server_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // A body that is not a JSON array throws JSONException here, caught below,
                    // before the table is cleared, so the old contents stay.
                    JSONArray jsonArray= new JSONArray(response);
                    //Poner encabezados en la tabla
                    tabladatos.removeAllViews();
                    fila = new TableRow(getContext());
                    fila.setLayoutParams(layoutParams);
                    // Six headers, in the same order as the six values added for each data row
                    // below.
                    String[] encabezados = {"Item", "Fecha", "Capital","Interés","Saldo Inter.","Estado"};
                    for (int i = 0; i < encabezados.length; i++) {
                        TextView textView = new TextView(getContext());
                        textView.setText(encabezados[i]);
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView.setTextAppearance(getContext(), R.style.estilo_cabecera);
                        textView.setBackgroundResource(R.drawable.tabla_cabecera);
                        textView.setLayoutParams(layoutParams);

                        fila.addView(textView);
                    }
                    tabladatos.addView(fila);
                    filas.add(fila);

                    //Capturar datos del JSonObject

                    int i = jsonArray.length()-1;

                    // i walks from the last index down while item counts up, so with 3 elements
                    // indices 2, 1, 0 become items 1, 2, 3; an empty array gives i = -1 and only
                    // the header is shown.
                    for (int item=0;i>=0;i--){

                        ArrayList<String> elementos = new ArrayList<String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        item+=1;
                        elementos.add(Integer.toString(item));

                        // Converts year-month-day text to day/month/year; parse reads only a
                        // leading date, so trailing time text is ignored.
                        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {
                            date = inFormat.parse(jsonObject.getString("fecha"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // If parsing failed, the raw fecha string is shown as is.
                        String fecha = date != null ? outFormat.format(date) : jsonObject.getString("fecha");

                        elementos.add(fecha);

                        // getString returns numeric values as text; a missing key throws
                        // JSONException, which stops the loop and keeps the rows already added.
                        elementos.add(jsonObject.getString("capital"));

                        elementos.add(jsonObject.getString("interes"));

                        elementos.add(jsonObject.getString("saldo_inter"));

                        elementos.add(jsonObject.getString("estado"));

                        agregarFilas(elementos);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener(){
            // Errors are ignored, so the table keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The tag lets onDestroyView cancel this request through cancelAll(this).
        request.setTag(this);
        // A new queue is made on each onCreateView and stopped in onDestroyView.
        queue = Volley.newRequestQueue(getContext());
        queue.add(request);
        return vista;
    }

    /**
     * Builds one body row with a cell for each element, styled as a body cell, and appends it to
     * both the table and filas, so rows appear in call order.
     */
    public void agregarFilas(ArrayList<String> elementos){
        fila = new TableRow(getContext());
        fila.setLayoutParams(layoutParams);
        for (int f=0;f<elementos.size();f++){
            TextView textView = new TextView(getContext());
            textView.setText(String.valueOf(elementos.get(f)));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextAppearance(getContext(), R.style.estilo_celda);
            textView.setBackgroundResource(R.drawable.tabla_celda);
            textView.setLayoutParams(layoutParams);
            fila.addView(textView);

        }
        tabladatos.addView(fila);
        filas.add(fila);
    }

    /**
     * Forwards the Uri to the host only while attached, since mListener is null after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface, or the RuntimeException is thrown when the
        // fragment is attached.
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
        queue.cancelAll(this);
        queue.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference stops onButtonPressed from calling a detached activity.
        mListener = null;
    }

    /**
     * Host activities implement this to receive Uri events passed through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

    }
}
