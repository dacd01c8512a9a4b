/*
 * Shows the schedule of one movement as a five-column table filled from a server reply. onCreate
 * prepares the row list and shared layout params; onCreateView reads the movement's fields from
 * the fragment arguments, sets the title, issue-date line and logo, and queues a GET whose URL
 * ends in id_mov. onResponse parses the reply as a JSON array, rebuilds the table with a header
 * and passes each entry, last element first, to agregarFilas. Header and data rows appear here
 * without animation. onDestroyView cancels the tagged request and stops the queue, and onAttach
 * throws unless the host implements OnFragmentInteractionListener.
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
 * {@link FragmentDVR_C.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FragmentDVR_C extends Fragment {

    /**
     * Host activity, set in onAttach and nulled in onDetach; onButtonPressed checks it before use.
     */
    private OnFragmentInteractionListener mListener;

    private TextView txtFragmentDVR_C;
    private TextView txtFragmentDVR_C_1;
    private TableLayout tabladatos;
    /**
     * Collects each row added, header included; created once in onCreate, it is not cleared when
     * the table is.
     */
    private ArrayList<TableRow> filas;
    /**
     * Shared by onResponse and agregarFilas, so after a reply it holds the last row built.
     */
    private TableRow fila;
    /**
     * A single WRAP_CONTENT params object reused for every row and cell.
     */
    private TableRow.LayoutParams layoutParams;
    /**
     * Created per view in onCreateView and stopped in onDestroyView; null before the first view
     * exists.
     */
    private RequestQueue requestQueue_c;
    private ImageView img_cooperativa_gris;

    View vista;

    public FragmentDVR_C() {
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
        vista = inflater.inflate(R.layout.fragment_fragment_dvr__c, container, false);


        tabladatos = vista.findViewById(R.id.tabla_dvr_c);

        txtFragmentDVR_C = vista.findViewById(R.id.txtFragmentDVR_C);
        txtFragmentDVR_C_1 = vista.findViewById(R.id.txtFragmentDVR_C_1);

        img_cooperativa_gris = vista.findViewById(R.id.img_cooperativa_gris);


        // A fragment created without arguments throws NullPointerException here; an absent key
        // yields null, which prints as "null".
        final String id_mov = this.getArguments().getString("id_mov");
        final String tipo_mov = this.getArguments().getString("tipo_mov");
        final String moneda_mov = this.getArguments().getString("moneda_mov");
        final String fecha_emision = this.getArguments().getString("fecha_emision");
        String Imagen_empresa_gris = this.getArguments().getString("Imagen_empresa_gris");

        // For tipo_mov "A" and moneda_mov "B" this shows "A-B".
        txtFragmentDVR_C.setText(tipo_mov + "-" + moneda_mov);
        txtFragmentDVR_C_1.setText("F. EMISIÓN: "+fecha_emision);


        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        // The id is concatenated as is, with no URL escaping.
        String linkfinal_c = "https://cooperativa.example/Coop/public/index.php/api/dvr_cronograma/"+id_mov;

        StringRequest solicitud_c = new StringRequest(Request.Method.GET, linkfinal_c
                , new Response.Listener<String>() {
            // Runs on the main thread, as Volley delivers responses there, so the views can be
            // changed directly.
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not a JSON array throws here, before removeAllViews, leaving
                    // the table unchanged.
                    JSONArray jsonArray_c = new JSONArray(response);

                    tabladatos.removeAllViews();
                    fila = new TableRow(getContext());
                    fila.setLayoutParams(layoutParams);
                    // Five headers, matching the five values each data row receives below.
                    String[] headers = {"Item", "Fecha", "Amortización", "Saldo", "Estado"};

                    for (int i = 0; i < headers.length; i++) {
                        TextView textCelda = new TextView(getContext());
                        textCelda.setText(headers[i]);
                        textCelda.setGravity(Gravity.CENTER_HORIZONTAL);
                        textCelda.setTextAppearance(getContext(), R.style.estilo_cabecera);
                        textCelda.setBackgroundResource(R.drawable.tabla_cabecera);
                        textCelda.setLayoutParams(layoutParams);
                        fila.addView(textCelda);
                    }
                    tabladatos.addView(fila);
                    filas.add(fila);
                    // Item number for the first column: with four entries, indices 3, 2, 1, 0
                    // become items 1 to 4.
                    int n =0;


                    // Rows are shown newest first, numbered from 1
                    for (int i = jsonArray_c.length()-1; i >=0; i--) {
                        ArrayList<String> arreglo_c = new ArrayList<String>();
                        JSONObject jsonObject = jsonArray_c.getJSONObject(i);

                        n=n+1;


                        arreglo_c.add(Integer.toString(n));

                        //Formateos de fechas////////////
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Both use the default locale and time zone; since parsing and formatting
                        // share the zone, the day does not shift.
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
                        // If the date did not parse, the original text is placed in the cell
                        // instead.
                        arreglo_c.add(fecha != null ? df.format(fecha) : jsonObject.getString("fecha"));

                        // A missing key makes getString throw JSONException, which ends the loop
                        // in the outer catch; rows already added remain.
                        arreglo_c.add(jsonObject.getString("amortizacion"));
                        arreglo_c.add(jsonObject.getString("saldo"));
                        arreglo_c.add(jsonObject.getString("estado"));

                        // Rows are appended under the header in loop order.
                        agregarFilas(arreglo_c);

                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            // On failure nothing is shown or retried here; the table keeps what the layout
            // inflated.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Tagging with the fragment lets onDestroyView cancel exactly this request.
        solicitud_c.setTag(this);
        requestQueue_c = Volley.newRequestQueue(getContext());
        requestQueue_c.add(solicitud_c);



        return vista;



    }



    /**
     * Builds and appends one row, one cell per string in list order, with no animation. Needs a
     * context and tabladatos, so it is only usable after onCreateView while attached.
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

        }
        tabladatos.addView(fila);
        filas.add(fila);
    }



    /**
     * Calls the host only when a listener is attached; otherwise the Uri is dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host without the interface fail as soon as it attaches.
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
        requestQueue_c.cancelAll(this);
        // A stopped queue is not reused; onCreateView creates a new one for the next view.
        requestQueue_c.stop();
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
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
