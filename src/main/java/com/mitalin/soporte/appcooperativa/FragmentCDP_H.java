/*
 * Shows the history of one movement as a four-column table built from a server reply. onCreate
 * prepares the row list and the shared layout params; onCreateView reads the movement's fields
 * from the fragment arguments, fills the title, the issue-date line and the logo, then queues a
 * GET whose URL ends in id_mov. When the JSON array arrives, onResponse clears the table, adds an
 * animated header row and passes each entry, last array element first, to agregarFilas as four
 * strings. onDestroyView cancels the request by its tag and stops the queue, and onAttach throws
 * unless the host activity implements OnFragmentInteractionListener.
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

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FragmentCDP_H.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FragmentCDP_H extends Fragment {

    /**
     * Host activity, cast in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    private TextView txtFragmentCDP_H;
    private TextView txtFragmentCDP_H_1;
    private TableLayout tabladatos;
    /**
     * Each row added to the table, header included. It is created once per instance in onCreate,
     * so it outlives a single view and removeAllViews does not empty it.
     */
    private ArrayList<TableRow> filas;
    /**
     * Row under construction; onResponse and agregarFilas both reassign it, so after a reply it
     * points at the last row added.
     */
    private TableRow fila;
    /**
     * One WRAP_CONTENT params object is set on every row and cell, so each cell is sized to its
     * own text.
     */
    private TableRow.LayoutParams layoutParams;
    /**
     * A new queue is made in each onCreateView and stopped in onDestroyView; it is null until the
     * view is first created.
     */
    private RequestQueue requestQueue_h;
    private ImageView img_cooperativa_gris;

    View vista;

    public FragmentCDP_H() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filas = new ArrayList<TableRow>();
        layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        vista = inflater.inflate(R.layout.fragment_fragment_cdp__h, container, false);


        tabladatos = vista.findViewById(R.id.tabla_cdp_h);

        txtFragmentCDP_H = vista.findViewById(R.id.txtFragmentCDP_H);
        txtFragmentCDP_H_1 = vista.findViewById(R.id.txtFragmentCDP_H_1);

        img_cooperativa_gris = vista.findViewById(R.id.img_cooperativa_gris);


        // getArguments() must not be null, so the fragment has to be created with a bundle or this
        // line throws NullPointerException; a missing key comes back null and shows as "null" in
        // the texts below.
        final String id_mov = this.getArguments().getString("id_mov");
        final String tipo_mov = this.getArguments().getString("tipo_mov");
        final String moneda_mov = this.getArguments().getString("moneda_mov");
        final String fecha_emision = this.getArguments().getString("fecha_emision");
        String Imagen_empresa_gris = this.getArguments().getString("Imagen_empresa_gris");

        // With tipo_mov "A" and moneda_mov "B" the title reads "A-B".
        txtFragmentCDP_H.setText(tipo_mov + "-" + moneda_mov);
        txtFragmentCDP_H_1.setText("F. EMISIÓN: "+fecha_emision);


        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        // id_mov is appended without escaping, and a null id_mov gives a URL ending in "null".
        String linkfinal_h = "https://cooperativa.example/Coop/public/index.php/api/cdp_historia/"+id_mov;

        StringRequest solicitud_h = new StringRequest(Request.Method.GET, linkfinal_h
                , new Response.Listener<String>() {
            // Volley delivers this on the main thread, which is what allows the views to be
            // changed here.
            @Override
            public void onResponse(String response) {
                try {
                    // A reply that is not a JSON array throws here, before the table is cleared,
                    // so the table keeps what it held.
                    JSONArray jsonArray_h = new JSONArray(response);

                    tabladatos.removeAllViews();
                    fila = new TableRow(getContext());
                    fila.setLayoutParams(layoutParams);
                    String[] headers = {"Item", "Fecha","Operación","Monto"};

                    for (int i = 0; i < headers.length; i++) {
                        TextView textCelda = new TextView(getContext());
                        textCelda.setText(headers[i]);
                        textCelda.setGravity(Gravity.CENTER_HORIZONTAL);
                        textCelda.setTextAppearance(getContext(), R.style.estilo_cabecera);
                        textCelda.setBackgroundResource(R.drawable.tabla_cabecera);
                        textCelda.setLayoutParams(layoutParams);
                        fila.addView(textCelda);

                        // The fade and slide are reset and restarted with each cell added; the run
                        // started after the fourth cell is the one that plays, bringing the row in
                        // from 750 px to the left over 500 ms.
                        fila.setAlpha(0);
                        fila.setTranslationX(-750);
                        fila.setTranslationY(0);
                        fila.animate().alpha(1).translationX(0).translationY(0).setDuration(500).start();
                    }
                    tabladatos.addView(fila);
                    filas.add(fila);
                    // Item counter, separate from the array index: with three entries, indices 2,
                    // 1 and 0 are shown as items 1, 2 and 3.
                    int n =0;

                    // Rows are shown newest first, numbered from 1
                    for (int i = jsonArray_h.length()-1; i >=0; i--) {
                        ArrayList<String> arreglo_h = new ArrayList<String>();
                        JSONObject jsonObject = jsonArray_h.getJSONObject(i);

                        n=n+1;


                        arreglo_h.add(Integer.toString(n));

                        //Formateos de fechas////////////
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Both formatters use the device's default locale and time zone, so
                        // parsing and reformatting in the same zone keeps the same calendar day.
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        Date fecha = null;
                        try {
                            // parse reads a leading yyyy-MM-dd and ignores any trailing text. A
                            // value that does not match leaves fecha null, and the raw text is
                            // shown instead.
                            fecha = sdf.parse(jsonObject.getString("fecha"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // When parsing failed the value is read again and shown unchanged, so the
                        // cell still has text.
                        arreglo_h.add(fecha != null ? df.format(fecha) : jsonObject.getString("fecha"));

                        // getString throws JSONException for a missing key; the outer catch then
                        // ends the loop, and rows already appended stay on screen.
                        arreglo_h.add(jsonObject.getString("operacion"));
                        arreglo_h.add(jsonObject.getString("monto"));


                        agregarFilas(arreglo_h);

                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                }

            }



        }, new Response.ErrorListener() {
            // A failed request changes nothing on screen; the table keeps whatever the inflated
            // layout held.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // The fragment itself is the tag, which onDestroyView passes to cancelAll.
        solicitud_h.setTag(this);
        requestQueue_h = Volley.newRequestQueue(getContext());
        requestQueue_h.add(solicitud_h);

        return vista;
    }



    /**
     * Appends one data row with a cell per string, in list order; callers pass four values to line
     * up with the header. It calls getContext(), so it must run while attached and after
     * onCreateView has set tabladatos.
     */
    public void agregarFilas(ArrayList<String> arreglo){

        fila = new TableRow(getContext());
        fila.setLayoutParams(layoutParams);
        for (int i = 0; i < arreglo.size(); i++) {

            TextView textCelda = new TextView(getContext());
            textCelda.setText(String.valueOf(arreglo.get(i)));

            textCelda.setGravity(Gravity.CENTER_HORIZONTAL);

            textCelda.setTextAppearance(getContext(), R.style.estilo_celda);

            textCelda.setBackgroundResource(R.drawable.tabla_celda);
            textCelda.setLayoutParams(layoutParams);

            fila.addView(textCelda);

            // As in the header, the animation is restarted per cell; the last run fades the row in
            // while sliding it up from 650 px below over 500 ms.
            fila.setAlpha(0);
            fila.setTranslationX(0);
            fila.setTranslationY(650);

            fila.animate().alpha(1).translationX(0).translationY(0).setDuration(500).start();

        }
        tabladatos.addView(fila);
        filas.add(fila);
    }


    /**
     * Forwards the Uri to the host only while attached; before onAttach or after onDetach it does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejecting a host that lacks the interface surfaces the mismatch at attach time rather
        // than at the first callback.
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
        requestQueue_h.cancelAll(this);
        // The next onCreateView builds a fresh queue, so this stopped one is never reused.
        requestQueue_h.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives whatever Uri onButtonPressed is given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
