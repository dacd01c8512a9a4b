/*
 * Implements an input method whose panel is not a text keyboard but a small set of screens: a main
 * menu leads to a contact grid for sending an amount, a list of pre-approved loans fetched over
 * HTTP, and a loan simulator. onCreateInputView inflates the layout, loads the contacts and the
 * loan list, and attaches the button listeners. The number pad then feeds onKey, which edits the
 * input string that belongs to the current screen. All navigation runs through the shared pantalla
 * string: listeners and onKey read it to decide what a key or the back image does, and the
 * pantalla* methods set it while switching visible views. The typed amounts, PINs and instalment
 * count are fields, so they survive moving between screens until a back step or a close button
 * resets them.
 */
package com.mitalin.soporte.appcooperativa;

import android.database.Cursor;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service is also the listener of its own KeyboardView, so every press on the number pad
 * arrives in onKey below and is interpreted against pantalla.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    //**********CREAMOS NUESTROS VARIABLES IMPORTANTES************//
    private LinearLayout layout;
    /**
     * The number pad view; it is hidden on the menu, list and summary screens and shown only on
     * screens that take typed digits.
     */
    private KeyboardView kv;
    private Keyboard keyboard;
    /**
     * etNumero shows the agenda amount, the SMS code, the simulator amount or the instalment count
     * depending on pantalla, while etPIN shows only the access key. Their text is always written
     * from the string fields and never read back, so the fields are the real state.
     */
    private EditText etNumero, etPIN;
    private ImageView imgBack, imgContacto_1;
    private TextView txtCabecera, txtMonto, txtNombre_1;
    private RelativeLayout layoutAgenda, layoutPreaprobado;
    /**
     * monto starts as the three-character prefix "S/ " and digits are appended after it, so its
     * length minus 3 is the digit count. pin holds the access key digits, and nombre and telefono
     * are copied from the contact that was tapped.
     */
    private String monto = "S/ ", pin = "",  nombre, telefono;
    private LinearLayout layoutMenu, layoutDetalle;
    private Button btnAgenda, btnPreaprobado, btnSimulador;

    private LinearLayout layoutResumenSimulador;
    private TextView txtMonto_resumenSimulador, txtCuotas_resumenSimulador, txtNumcuotas_resumenSimulador, txtFechaInicio, txtFechaFin;
    private Button btnCerrarSimulador;

    private LinearLayout layoutResumenAgenda;
    private TextView txtMonto_resumenAgenda, txtDestinatario_resumenAgenda;
    private Button btnCerrarAgenda;

    /**
     * pin_sms is the SMS code being typed and cuotas_simulador the instalment count as digits; an
     * empty string means nothing has been typed yet.
     */
    private String pin_sms = "", cuotas_simulador = "";
    /**
     * Follows the same prefix rule as monto, kept apart so the agenda and simulator amounts never
     * mix; pantallaResumenSimulador strips the first three characters before parsing it.
     */
    private String monto_simulador = "S/ ";

    /**
     * Name of the current screen. Every listener and every onKey branch compares it with string
     * literals, so a new screen needs the same literal in each place that checks it, or keys and
     * back presses on it do nothing.
     */
    private String pantalla = "menu";

    //*********LISTAS DE AGENDA************//
    ArrayList<Agenda> ListAgenda;
    /**
     * Four-column grid of contacts; the adapter click listener maps a tapped child back to its
     * ListAgenda index by adapter position, so list and adapter must stay in the same order.
     */
    RecyclerView recyclerAgenda;

    //*********LISTAS DE PREAPROBADO***********//
    ArrayList<Preaprobado> ListPreaprobado;
    /**
     * Vertical list of pre-approved loans, filled only after the HTTP response has been parsed.
     */
    RecyclerView recyclerPreaprobado;

    /**
     * Builds the whole panel each time the system asks for the input view: it looks up the views,
     * hides every screen except the menu, loads contacts synchronously and the loan list
     * asynchronously, and attaches listeners that capture these views and the shared fields.
     */
    @Override
    public View onCreateInputView() {

        // Inflated with no parent; this root is what the method returns for the system to display.
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.keyboard, null); //DECLARAMOS AL LAYOUT PRINCIPAL
        //************************AGENDA************************//

        ListAgenda = new ArrayList<>(); // LISTA DE CONTACTOS
        // The list starts empty on every build and is filled from the contacts query further down,
        // before the adapter is created.
        recyclerAgenda = layout.findViewById(R.id.recyclerAgenda);
        // Four columns, so contacts are laid out row by row, four per row.
        recyclerAgenda.setLayoutManager(new GridLayoutManager(this, 4));

        //*********************PREAPROBADO**********************//
        ListPreaprobado = new ArrayList<>();
        recyclerPreaprobado = layout.findViewById(R.id.recyclerPreaprobado);
        recyclerPreaprobado.setLayoutManager(new LinearLayoutManager(this));

        // Views of the PIN detail panel; pantallaPin fills and shows them, and the back branch for
        // pin_agenda hides them again.
        layoutDetalle = layout.findViewById(R.id.layoutDetalle);
        txtMonto = layout.findViewById(R.id.txtMonto);
        imgContacto_1 = layout.findViewById(R.id.imgContacto_1);
        txtNombre_1 = layout.findViewById(R.id.txtNombre_1);
        imgBack = layout.findViewById(R.id.imgBack);
        txtCabecera = layout.findViewById(R.id.txtCabecera);
        etNumero = layout.findViewById(R.id.etNumero);
        etPIN = layout.findViewById(R.id.etPIN);

        // Container of the contact grid; only the agenda button and back steps change its
        // visibility.
        layoutAgenda = layout.findViewById(R.id.layoutAgenda);

        layoutMenu = layout.findViewById(R.id.layoutMenu);
        btnAgenda = layout.findViewById(R.id.btnAgenda);
        btnPreaprobado = layout.findViewById(R.id.btnPreaprobado);
        btnSimulador = layout.findViewById(R.id.btnSimulador);

        // Views of the simulator summary, filled by pantallaResumenSimulador and hidden by the
        // close and back listeners.
        layoutResumenSimulador = layout.findViewById(R.id.layoutResumenSimulador);
        txtMonto_resumenSimulador = layout.findViewById(R.id.txtMonto_resumenSimulador);
        txtCuotas_resumenSimulador = layout.findViewById(R.id.txtCuotas_resumenSimulador);
        txtNumcuotas_resumenSimulador = layout.findViewById(R.id.txtNumcuotas_resumenSimulador);
        txtFechaInicio = layout.findViewById(R.id.txtFechaInicio);
        txtFechaFin = layout.findViewById(R.id.txtFechaFin);
        btnCerrarSimulador = layout.findViewById(R.id.btnCerrarSimulador);

        // Views of the send summary, filled by pantallaResumenAgenda and hidden by
        // btnCerrarAgenda.
        layoutResumenAgenda = layout.findViewById(R.id.layoutResumenAgenda);
        txtMonto_resumenAgenda = layout.findViewById(R.id.txtMonto_resumenAgenda);
        txtDestinatario_resumenAgenda = layout.findViewById(R.id.txtDestinatario_resumenAgenda);
        btnCerrarAgenda = layout.findViewById(R.id.btnCerrarAgenda);

        layoutPreaprobado = layout.findViewById(R.id.layoutPreaprobado);

        // The Keyboard comes from the qwerty XML resource; onKey reacts only to codes 48 to 57,
        // delete and mode change, so any other key defined there has no effect.
        kv = layout.findViewById(R.id.keyboard);
        keyboard = new Keyboard(this,R.xml.qwerty);
        kv.setKeyboard(keyboard);
        // Registering the service as listener is what routes presses to onKey; without it the pad
        // would show but change nothing.
        kv.setOnKeyboardActionListener(this);

        //****OCULTAR//****

        layoutDetalle.setVisibility(View.GONE);
        // Every sub-screen view starts hidden; layoutMenu is left out of this list, so the menu is
        // the only screen visible, matching the initial pantalla value "menu".
        txtMonto.setVisibility(View.GONE);
        imgContacto_1.setVisibility(View.GONE);
        txtNombre_1.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        etNumero.setVisibility(View.GONE);
        etPIN.setVisibility(View.GONE);
        layoutAgenda.setVisibility(View.GONE);
        layoutResumenSimulador.setVisibility(View.GONE);
        layoutResumenAgenda.setVisibility(View.GONE);
        layoutPreaprobado.setVisibility(View.GONE);
        // The pad is hidden too because the menu is navigated with buttons; it appears only when
        // an amount, code or count is to be typed.
        kv.setVisibility(View.GONE);

        //***********************PANTALLA INICIAL (MENÚ)******************
        txtCabecera.setText("\t\tMENÚ PRINCIPAL");

        //CAPTURAMOS LOS CONTACTOS DEL USUARIO
        String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI };
        // Restricts rows to phone-number data rows whose data2 column equals '2' and whose number
        // is present. The values are written into the selection as literals, so no selection
        // arguments are passed to the query.
        String seleccion ="data2='2' AND "
                + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "' AND "
                + ContactsContract.CommonDataKinds.Phone.NUMBER + " IS NOT NULL";
        // Ordered by display name ascending, so the grid follows alphabetical order of names.
        Cursor phones = getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, seleccion, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        // Each row becomes one Agenda entry; contacts with several matching numbers therefore
        // appear once per number.
        while (phones.moveToNext())
        {
            String Nombre = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String Telefono = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Every entry gets the same placeholder drawable regardless of the contact.
            ListAgenda.add(new Agenda(R.drawable.contacto, Nombre, Telefono));
        }
        // Closed once all rows are copied into ListAgenda, since the list no longer needs the
        // cursor.
        phones.close();

        // This adapter instance receives its click listener further down; the grid only reacts to
        // taps once that listener is attached.
        AdapterAgenda adapter = new AdapterAgenda(ListAgenda, this);
        recyclerAgenda.setAdapter(adapter);

        //********INGRESAMOS LOS DATOS A PREAPROBADOS**********//
        String URL = "https://backend.example/Coop/public/index.php/api/preaprobado/5";

        // GET request whose body must be a JSON array. Volley delivers both callbacks on the main
        // thread, so they may update views directly.
        StringRequest req = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    // Throws JSONException if the body is not an array, which jumps to the catch
                    // with nothing added.
                    JSONArray jsonArray = new JSONArray(response);

                    // Each element must carry id_preaprobado, monto, cuotas, tea and fecha_exp;
                    // getString throws if any is missing, which also ends in the catch.
                    for(int i=0; i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // All five values are passed as strings, so any number formatting is left
                        // to Preaprobado and its adapter.
                        ListPreaprobado.add(
                                new Preaprobado(
                                        jsonObject.getString("id_preaprobado"),
                                        jsonObject.getString("monto"),
                                        jsonObject.getString("cuotas"),
                                        jsonObject.getString("tea"),
                                        jsonObject.getString("fecha_exp")
                                )
                        );
                    }

                    //************ANIMACION*****************//

                    AnimationSet set = new AnimationSet(true);

                    // Fades each row from transparent to opaque over 500 ms, and fill-after keeps
                    // it opaque when the animation ends.
                    Animation alpha = new AlphaAnimation(0.0f, 1.0f);
                    alpha.setDuration(500);
                    alpha.setFillAfter(true);
                    set.addAnimation(alpha);

                    // Slides each row up from 650 pixels below its final place over 600 ms; the
                    // decelerate factor 4 makes most of the movement happen early and the end
                    // slow.
                    Animation translate = new TranslateAnimation(0.0f, 0.0f, 650.0f, 0.0f);
                    translate.setInterpolator(new DecelerateInterpolator(4.0f));
                    translate.setDuration(600);
                    translate.setFillAfter(true);
                    set.addAnimation(translate);

                    // The 0.3 delay staggers the rows: each child starts 0.3 of the animation
                    // duration after the previous one, so with a 600 ms duration the rows start
                    // 180 ms apart.
                    LayoutAnimationController controller = new LayoutAnimationController(set, 0.3f);

                    // The layout animation plays when the list first lays out its children, which
                    // happens once the adapter below is attached.
                    recyclerPreaprobado.setLayoutAnimation(controller);
                    //******************************************//

                    AdapterPreaprobado adapter = new AdapterPreaprobado(ListPreaprobado, SimpleIME.this);
                    // The adapter is attached only after every element was parsed, so the list
                    // appears in one step with the staggered animation.
                    recyclerPreaprobado.setAdapter(adapter);
                }
                catch (JSONException e)
                {
                    // If parsing fails partway, the rows already added stay in ListPreaprobado,
                    // but no adapter is set and the list shows nothing.
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            // Network errors produce no message; the pre-approved screen then stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {}
        });

        // A new request queue is created each time onCreateInputView runs, and the request is sent
        // at once, before the user opens the pre-approved screen.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(req);

        //**************BOTÓN AGENDA****************//
        btnAgenda.setOnClickListener(new View.OnClickListener() {
            // Moves from the menu to the contact grid; the back image is shown so its listener can
            // return to the menu through the "agenda" branch.
            @Override
            public void onClick(View v) {
                // ******CAMBIAMOS DE VISTA****//
                pantalla = "agenda";
                txtCabecera.setText("\t\tAGENDA"); //CABECERA
                layoutMenu.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                layoutAgenda.setVisibility(View.VISIBLE);
            }
        });

        //***************CONTACTO DE AGENDA*********************//
        adapter.setOnClickListener(new View.OnClickListener() {
            // Stores the tapped contact and opens amount entry. monto is shown as it stands, so an
            // amount left from an earlier visit is kept unless a back step or the close button
            // reset it.
            @Override
            public void onClick(View v) {

                //****ENVIAMOS LA VISTA A MONTO*****//
                pantalla = "monto_agenda";

                // getChildAdapterPosition turns the clicked item view into its index in
                // ListAgenda; the same lookup is done once for each field.
                nombre = ListAgenda.get(recyclerAgenda.getChildAdapterPosition(v)).getNombre();
                telefono = ListAgenda.get(recyclerAgenda.getChildAdapterPosition(v)).getTelefono();

                layoutAgenda.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                etNumero.setVisibility(View.VISIBLE); //INGRESAR CANTIDAD
                // The pad appears here because the amount is the first agenda step that takes
                // digits, and it stays visible through the PIN and SMS screens.
                kv.setVisibility(View.VISIBLE);
                txtCabecera.setText("\t"+nombre); //CABECERA
                // etNumero is shared with other screens and may hold their text, so it is
                // rewritten from monto on entry.
                etNumero.setText(monto);
            }
        });

        //***************PREAPROBADO************************//

        btnPreaprobado.setOnClickListener(new View.OnClickListener() {
            // Switches from the menu to the loan list, which may still be empty if the response
            // has not arrived or failed.
            @Override
            public void onClick(View v) {
                //****ENVIAMOS LA VISTA A PREAPROBADO******//
                pantalla = "preaprobado";
                txtCabecera.setText("\tPréstamos Pre aprobados"); //Cambio de cabecera

                layoutMenu.setVisibility(View.GONE); //Ocultamos el menú principal
                imgBack.setVisibility(View.VISIBLE); //Aparecer Botón Back
                layoutPreaprobado.setVisibility(View.VISIBLE); //Ir a Pre aprobado
            }
        });

        //***************SIMULADOR***************//

        btnSimulador.setOnClickListener(new View.OnClickListener() {
            // Opens the simulator amount entry; this path uses monto_simulador and its own
            // pantalla names, so the agenda flow is not touched.
            @Override
            public void onClick(View v) {

                //**ENVIAMOS LA VISTA A MONTO_SIMULADOR*******//
                pantalla = "monto_simulador";
                txtCabecera.setText("\tMonto que desea solicitar"); //Ingresamos el monto
                layoutMenu.setVisibility(View.GONE); //Ocultamos el menú principal
                imgBack.setVisibility(View.VISIBLE); //Aparecer Botón Back
                etNumero.setVisibility(View.VISIBLE); //Mostramos la barra Editables

                kv.setVisibility(View.VISIBLE); //Mostramos el Teclado
                // etNumero may still hold text from another screen, so it is loaded from
                // monto_simulador, which is "S/ " after a reset.
                etNumero.setText(monto_simulador); //Cargamos la información del etNumero (S/ )
            }
        });

        //***********BOTTON BACK**********//
        imgBack.setOnClickListener(new View.OnClickListener() {
            // Steps one screen back according to pantalla and clears the value typed on the screen
            // being left. pantalla values without a branch here, "menu" and "resumen_agenda", make
            // the click do nothing.
            @Override
            public void onClick(View v) {

                if(pantalla.equals("agenda"))
                {
                    pantalla = "menu";
                    txtCabecera.setText("\t\tMENÚ PRINCIPAL");
                    layoutAgenda.setVisibility(View.GONE);
                    imgBack.setVisibility(View.GONE);
                    // The menu is shown again and the back image hidden, since the menu is the top
                    // screen.
                    layoutMenu.setVisibility(View.VISIBLE);
                }
                else if(pantalla.equals("monto_agenda"))
                {
                    // monto is reset but etNumero is only hidden, not cleared; the next contact
                    // tap rewrites the field from monto.
                    pantalla = "agenda";
                    txtCabecera.setText("\tAGENDA");
                    monto = "S/ ";
                    etNumero.setVisibility(View.GONE);
                    kv.setVisibility(View.GONE);
                    layoutAgenda.setVisibility(View.VISIBLE);
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    // Returning from PIN entry keeps the amount in monto and shows it again; only
                    // the PIN is cleared, and the detail panel is hidden.
                    pantalla = "monto_agenda";
                    txtCabecera.setText("\t"+nombre);
                    pin = ""; //BORRAR INFO EN PIN
                    layoutDetalle.setVisibility(View.GONE);
                    txtMonto.setVisibility(View.GONE);
                    imgContacto_1.setVisibility(View.GONE);
                    txtNombre_1.setVisibility(View.GONE);
                    etNumero.setVisibility(View.VISIBLE);
                    etPIN.setVisibility(View.GONE);
                    etNumero.setText(monto);
                }
                else if(pantalla.equals("pin_sms"))
                {
                    // Going back from the SMS code to the access PIN clears both codes, so the
                    // four digits must be typed again before continuing. layoutDetalle stays
                    // visible because the SMS screen never hid it.
                    pantalla = "pin_agenda";
                    txtCabecera.setText("\tIngrese su clave de acceso");
                    pin_sms = ""; //BORRAR INFO PIN ENVIADO SMS
                    pin = ""; //BORRAR INFO EN PIN
                    etNumero.setVisibility(View.GONE);
                    etPIN.setVisibility(View.VISIBLE);
                    etPIN.setText("");
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    // Leaving the simulator from its first step clears the amount and hides the
                    // pad, restoring the menu layout.
                    pantalla = "menu";
                    txtCabecera.setText("\t\tMENÚ PRINCIPAL");
                    monto_simulador = "S/ "; //BORRAR INFORMACIÓN
                    etNumero.setVisibility(View.GONE);
                    kv.setVisibility(View.GONE);
                    imgBack.setVisibility(View.GONE);
                    layoutMenu.setVisibility(View.VISIBLE);
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    // Back from instalments to the amount: the amount is kept and shown again for
                    // editing, and the instalment count is cleared.
                    pantalla = "monto_simulador";
                    txtCabecera.setText("\tMonto que desea solicitar");
                    cuotas_simulador = ""; //BORRAR INFORMACIÓN EN cuotas_simulador
                    etNumero.setText(monto_simulador);
                }
                else if(pantalla.equals("resumen_simulador"))
                {
                    // Restores the instalment screen with cuotas_simulador as it was, but etNumero
                    // is made visible without rewriting its text.
                    pantalla = "cuotas_simulador";
                    txtCabecera.setText("\tN° de cuotas para:  "+monto_simulador);
                    layoutResumenSimulador.setVisibility(View.GONE); //OCULTAMOS EL RESUMEN DEL PRESTAMO
                    etNumero.setVisibility(View.VISIBLE); //Mostramos el EDIT TEXT
                    kv.setVisibility(View.VISIBLE);
                }
                else if(pantalla.equals("preaprobado"))
                {
                    // Leaving the loan list only toggles visibility; the list and its adapter stay
                    // loaded.
                    pantalla = "menu";
                    txtCabecera.setText("\t\tMENÚ PRINCIPAL");
                    imgBack.setVisibility(View.GONE); //Ocultar botón Back
                    layoutPreaprobado.setVisibility(View.GONE); //Ocultar las pre aprobados
                    layoutMenu.setVisibility(View.VISIBLE); //Mostramos el menú principal

                }
            }
        });

        //************OCULTAMOS EL RESUMEN DEL ENVIO*************
        btnCerrarAgenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the send flow and resets all three agenda inputs so the next contact starts
                // from an empty amount. nombre and telefono are left as they are; the next contact
                // tap overwrites them.
                pantalla = "menu";
                txtCabecera.setText("\t\tMENÚ PRINCIPAL");
                pin = "";
                pin_sms = "";
                monto = "S/ ";
                layoutResumenAgenda.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.VISIBLE);
            }
        });

        //*********CERRAR SIMULADOR************
        btnCerrarSimulador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the simulation by resetting amount and count, so opening the simulator
                // again starts from the bare prefix.
                pantalla = "menu";
                txtCabecera.setText("\t\tMENÚ PRINCIPAL"); //CABECERA
                monto_simulador = "S/ ";
                cuotas_simulador = "";
                layoutResumenSimulador.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.VISIBLE);
            }
        });


        // The returned root holds every screen; which one is visible is decided only by the
        // listeners and pantalla* methods.
        return layout;
    }

    //**************PANTALLA PIN************//
    public void pantallaPin()
    {
        // Called from onKey once a non-empty amount is confirmed on "monto_agenda". The amount
        // field is hidden while monto keeps its value, and the detail panel with amount, contact
        // and PIN field is shown.
        pantalla = "pin_agenda";
        txtCabecera.setText("\tIngrese su clave de acceso"); //CABECERA
        // etPIN is cleared on entry; pin itself is already empty after a reset or a back step.
        etPIN.setText("");
        etNumero.setVisibility(View.GONE); //OCULTAMOS numero PERO SE GUARDA

        layoutDetalle.setVisibility(View.VISIBLE); //LAYOUT DETALLE SE MUESTRA
        //KEYBOARD
        kv.setVisibility(View.VISIBLE);
        etPIN.setVisibility(View.VISIBLE); //Mostramos el editText PIN

        //LLENAMOS EL LAYOUT DETALLE
        txtMonto.setVisibility(View.VISIBLE);
        imgContacto_1.setVisibility(View.VISIBLE);
        txtNombre_1.setVisibility(View.VISIBLE);
        // monto includes its prefix, so a typed 150 is shown after the text as "S/ 150".
        txtMonto.setText("Vas a realizar el envío de "+monto);
        imgContacto_1.setImageResource(R.drawable.contacto);
        txtNombre_1.setText(nombre);
    }

    //**************PANTALLA PIN SMS************//
    public void pantallaPinSMS()
    {
        // Entered from onKey once a four-digit access PIN is confirmed. The SMS code reuses
        // etNumero, so the field is cleared first; layoutDetalle and the pad stay visible from the
        // PIN screen.
        pantalla = "pin_sms";
        txtCabecera.setText("\tIngrese PIN enviado por SMS"); //CABECERA
        etNumero.setText("");
        etPIN.setVisibility(View.GONE); //OCULTAMOS etPIN PERO SE GUARDA
        etNumero.setVisibility(View.VISIBLE); //MOSTRAMOS etNumero
    }

    //**************PANTALLA RESUMEN AGENDA***********//
    public void pantallaResumenAgenda()
    {
        // Reached after a non-empty SMS code is confirmed. The input views and the back image are
        // hidden, so btnCerrarAgenda is the only way out, and the summary is filled from monto,
        // nombre and telefono.
        pantalla = "resumen_agenda";
        txtCabecera.setText("\tRESUMEN DEL ENVÍO");
        layoutDetalle.setVisibility(View.GONE);
        etNumero.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        kv.setVisibility(View.GONE);
        layoutResumenAgenda.setVisibility(View.VISIBLE);
        // monto is shown with its "S/ " prefix, as typed.
        txtMonto_resumenAgenda.setText(monto);
        txtDestinatario_resumenAgenda.setText(nombre+"\n"+telefono);

    }

    //**************PANTALLA CUOTAS************//
    public void pantallaCuotas()
    {
        // Reached after a non-empty simulator amount is confirmed. etNumero stays visible and is
        // cleared to show cuotas_simulador, while the header repeats the amount with its prefix.
        pantalla = "cuotas_simulador";
        txtCabecera.setText("\tN° de cuotas para:  "+ monto_simulador);
        etNumero.setText("");
    }

    //**************PANTALLA RESUMEN SIMULADOR***********//
    public void pantallaResumenSimulador()
    {
        // Reached once cuotas_simulador is non-empty. The back image is hidden, so
        // btnCerrarSimulador is the way out of the summary.
        pantalla = "resumen_simulador";
        txtCabecera.setText("\tRESUMEN DE PRÉSTAMO");
        etNumero.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        kv.setVisibility(View.GONE);

        //******CALCULOS PARA EL SIMULADOR********/
        Double calculo_monto = Double.parseDouble(monto_simulador.substring(3,monto_simulador.length()));
        // The count has one or two digits and cannot start with 0, since the 0 key appends only to
        // a non-empty count; so it lies between 1 and 99 and the division below never divides by
        // zero.
        int calculo_cuotas = Integer.parseInt(cuotas_simulador);
        // Plain division with no interest: 1200 over 12 instalments gives 100.0 per instalment.
        Double montoCuota = calculo_monto / calculo_cuotas;
        //***************//

        //**********FORMATEO DE FECHAS***************//
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        // The calendar starts at the current date and time in the default time zone; its formatted
        // value is the start date.
        Calendar c = Calendar.getInstance();
        String fechaInicio = formato.format(c.getTime());

        // Adds one month per instalment, so the end date is the start date moved forward by that
        // many months; 12 instalments move it forward one year.
        for (int i = 1; i<= Integer.parseInt(cuotas_simulador); i++)
        {
            c.add(Calendar.MONTH, 1);
        }

        String fechaFin = formato.format(c.getTime());
        //******************************************//

        layoutResumenSimulador.setVisibility(View.VISIBLE);
        txtMonto_resumenSimulador.setText("Monto Que Desea: "+monto_simulador); //Mostramos el monto que desea el usuario
        txtNumcuotas_resumenSimulador.setText("Número De Cuotas: "+ cuotas_simulador); //Mostramos las cuotas
        // %.2f rounds to two decimals, so 1000 over 3 is shown as 333.33. No locale is passed, so
        // the decimal separator follows the device default.
        txtCuotas_resumenSimulador.setText("Cuota Aproximada:  S/ " + String.format("%.2f", montoCuota)); //Aproximado de cuotas
        txtFechaInicio.setText("Fecha Inicio:\n"+fechaInicio);
        txtFechaFin.setText("Fecha Fin:\n"+fechaFin);
    }


    /**
     * Press and release callbacks do nothing; all handling happens in onKey.
     */
    @Override
    public void onPress(int i) {

    }

    @Override
    public void onRelease(int i) {

    }

    /**
     * Single handler for every key. Codes 48 to 57 are the character codes of '0' to '9': each
     * appends to the string of the current screen up to a length cap. Delete removes the last
     * character, and KEYCODE_MODE_CHANGE is the confirm key that validates the input and calls the
     * next pantalla* method. A break inside a nested if leaves the whole switch, which is how the
     * caps skip the append.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode)
        {
            //*******BOTÓN ELIMINAR******//
            case Keyboard.KEYCODE_DELETE:
                //BOTÓN ELIMINAR DE pantalla_monto_contactoAgenda
                if(pantalla.equals("monto_agenda"))
                {
                    // Length below 4 means only the "S/ " prefix is left, so the prefix is redrawn
                    // instead of being cut.
                    if(monto.length() < 4) //Verifica si tiene algun digito
                    {
                        etNumero.setText("S/ ");
                    }
                    else
                    {
                        // Drops the last digit; "S/ 150" becomes "S/ 15", and the prefix never
                        // shrinks because lengths of 3 take the branch above.
                        monto = monto.substring(0, monto.length()-1);
                        etNumero.setText(monto);
                    }
                }
                //BOTÓN ELIMINAR DE PIN
                else if(pantalla.equals("pin_agenda"))
                {
                    // An empty PIN has nothing to remove; the field is just cleared again.
                    if(pin.length() < 1)
                    {
                        etPIN.setText("");
                    }
                    else
                    {
                        pin = pin.substring(0, pin.length()-1);
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    // SMS code deletion mirrors the PIN, but the code is shown in etNumero.
                    if(pin_sms.length() < 1)
                    {
                        etNumero.setText("");
                    }
                    else
                    {
                        pin_sms = pin_sms.substring(0, pin_sms.length()-1);
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                    {
                        // Same prefix guard as the agenda amount, applied to the simulator amount.
                        if(monto_simulador.length() < 4) //Verifica si tiene algun digito
                        {
                            etNumero.setText("S/ ");
                        }
                        else
                        {
                            monto_simulador = monto_simulador.substring(0, monto_simulador.length()-1);
                            etNumero.setText(monto_simulador);
                        }
                    }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    // An empty count is left untouched; otherwise its last digit is dropped and
                    // shown.
                    if(!cuotas_simulador.equals(""))
                    {
                        cuotas_simulador = cuotas_simulador.substring(0, cuotas_simulador.length() - 1);
                        etNumero.setText(cuotas_simulador);
                    }
                }
                // Delete on screens without a branch, such as the menu or a summary, changes
                // nothing.
                break;


            //*****ENVIO (ENTONCES CONTINUAR)* *****//
            case Keyboard.KEYCODE_MODE_CHANGE:
                //BOTÓN ENTONCES DE pantalla_monto_contactoAgenda
                if(pantalla.equals("monto_agenda"))
                {
                    // Equal to the bare prefix means no digits were typed, so the user stays on
                    // the amount screen with a message.
                    if(monto.equals("S/ "))
                    {
                        Toast.makeText(this, "INGRESA EL MONTO", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        pantallaPin();
                    }
                }
                //BOTÓN ENTONCES PIN
                else if(pantalla.equals("pin_agenda"))
                {
                    if(pin.equals(""))
                    {
                        Toast.makeText(this, "INGRESA TU CLAVE", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Digit entry stops at four characters, so this lets the flow continue
                        // only when the PIN has exactly four digits.
                        if(pin.length() < 4)
                        {
                            Toast.makeText(this, "LA CLAVE TIENE QUE SER DE 4 DIGITOS", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            pantallaPinSMS();
                        }
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    // Any non-empty SMS code is accepted; besides the four-digit input cap its
                    // length is not checked.
                    if(pin_sms.equals(""))
                    {
                        Toast.makeText(this, "INGRESA EL PIN ENVIADO POR SMS", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        pantallaResumenAgenda();
                    }
                }
                //BOTÓN ENTONCES DE MONTO_SIMULADOR
                else if(pantalla.equals("monto_simulador"))
                {
                    // The simulator amount must have at least one digit before the instalment
                    // screen opens.
                    if(monto_simulador.equals("S/ "))
                    {
                        Toast.makeText(this, "INGRESA EL MONTO A SOLICITAR", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        pantallaCuotas(); //***Pantalla_cuotas_simulador***//
                    }
                }
                //BOTÓN ENTONCES DE CUOTAS_SIMULADOR
                else if(pantalla.equals("cuotas_simulador"))
                {
                    // An empty count is refused; zero can't be entered as a first digit, so any
                    // accepted count is at least 1.
                    if(cuotas_simulador.equals(""))
                    {
                        Toast.makeText(this, "INGRESA EL NÚMERO DE CUOTAS", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        pantallaResumenSimulador();
                    }
                }
                // Confirming on screens without a branch, such as a summary, does nothing.
                break;

            //********BOTONES VISIBLES EN EL KEYBOARD*********//
            case 48: //0
                //**** LINEA DE DECISIÓN CUANDO QUIERA CARGAR EL BARRA EDITABLE DE UNA PANTALLA
                if(pantalla.equals("monto_agenda"))
                {
                    // A zero typed on the bare prefix is dropped, so an amount never starts with
                    // 0; the prefix is only redrawn.
                    if(monto.length() < 4)
                    {
                        etNumero.setText("S/ ");
                    }
                    else if(monto.length() > 5)
                    {
                        // Length above 5 means three digits are already typed, since "S/ 999" has
                        // 6 characters; agenda amounts therefore go up to three digits.
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "0";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    // The PIN stops at four digits, because a length of 4 is over 3.
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "0";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    // The SMS code has the same four-digit cap as the PIN.
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "0";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    // Same leading-zero rule for the simulator amount.
                    if(monto_simulador.length() < 4)
                    {
                        etNumero.setText("S/ ");
                    }
                    else if(monto_simulador.length() > 8)
                    {
                        // Length above 8 means six digits after the prefix, so simulator amounts
                        // go up to six digits.
                        break;
                    }
                    else
                    {
                        monto_simulador += "0";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    // Zero is appended only after another digit, so counts such as 0 or 05 can't
                    // be typed, while 10 or 20 can.
                    if(!cuotas_simulador.equals(""))
                    {
                        // The count stops at two digits, so at most 99 instalments.
                        if(cuotas_simulador.length() > 1)
                        {
                            break;
                        }
                        else
                        {
                            cuotas_simulador += "0";
                            etNumero.setText(cuotas_simulador);
                        }
                    }
                }
                //***************************************************************************************************//
                break;
            // Keys 1 to 9 follow the same pattern as 0 without the leading-zero check, because any
            // of them is a valid first digit.
            case 49: //1
                if(pantalla.equals("monto_agenda"))
                {
                    // Unlike the 0 key there is no check for the bare prefix; "S/ " becomes "S/
                    // 1".
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "1";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    // Cap of four PIN digits, as for the 0 key.
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "1";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "1";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    // Six-digit cap on the simulator amount, as for the 0 key.
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "1";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    // A first digit of 1 is allowed, so a count of 1 divides the whole amount into
                    // one instalment.
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "1";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            // Same caps as the 1 key: three digits for the agenda amount, four for the PIN and SMS
            // code, six for the simulator amount, two for the count.
            case 50: //2
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "2";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "2";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "2";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "2";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "2";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            case 51: //3
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "3";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "3";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "3";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "3";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "3";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            // Each digit case repeats the same five screen branches, so a cap changed in one case
            // has to be changed in all ten to stay consistent.
            case 52: //4
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "4";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "4";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "4";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "4";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "4";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            case 53: //5
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "5";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "5";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "5";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "5";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "5";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            case 54: //6
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "6";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "6";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "6";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "6";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "6";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            case 55: //7
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "7";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "7";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "7";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "7";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "7";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            case 56: //8
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "8";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "8";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "8";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "8";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "8";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                break;
            // Last digit key; key codes with no case, such as other keys in the qwerty resource,
            // fall through the switch and are ignored.
            case 57: //9
                if(pantalla.equals("monto_agenda"))
                {
                    if(monto.length() > 5)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        monto += "9";
                        etNumero.setText(monto);
                    }
                }
                else if(pantalla.equals("pin_agenda"))
                {
                    if (pin.length() > 3)
                    {
                        break; //Sale de la comprobación
                    }
                    else
                    {
                        pin += "9";
                        etPIN.setText(pin);
                    }
                }
                else if(pantalla.equals("pin_sms"))
                {
                    if(pin_sms.length() > 3)
                    {
                        break;
                    }
                    else
                    {
                        pin_sms += "9";
                        etNumero.setText(pin_sms);
                    }
                }
                else if(pantalla.equals("monto_simulador"))
                {
                    if(monto_simulador.length() > 8)
                    {
                        break;
                    }
                    else
                    {
                        monto_simulador += "9";
                        etNumero.setText(monto_simulador);
                    }
                }
                else if(pantalla.equals("cuotas_simulador"))
                {
                    if(cuotas_simulador.length() > 1)
                    {
                        break;
                    }
                    else
                    {
                        cuotas_simulador += "9";
                        etNumero.setText(cuotas_simulador);
                    }
                }
                // The outer break ends the case after whichever branch ran, so keys on other
                // screens change nothing.
                break;
        }
    }

    /**
     * Text sent by keys as strings is ignored; only the numeric codes handled in onKey drive the
     * screens.
     */
    @Override
    public void onText(CharSequence charSequence) {

    }

    /**
     * Swipe gestures on the keyboard do nothing; navigation uses the back image and buttons.
     */
    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    /**
     * Like the other swipe callbacks, upward swipes are left without effect.
     */
    @Override
    public void swipeUp() {

    }
}
