/*
 * Builds an applet whose canvas fills the centre and whose bottom strip holds a planet chooser,
 * three numeric fields and a Calcular button. Four index-aligned tables hold one row per planet.
 * Choosing a planet copies its row into the fields. Pressing the button parses the fields and
 * passes the three numbers to the canvas through setNuevo. The fields start filled with the first
 * row, and one ValidaDouble focus listener is attached to all three; the button reaches this class
 * through a separate adapter object.
 */
package forma;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FormaApplet extends Applet {
    /**
     * Drawing area created in jbInit; it receives every calculation through setNuevo.
     */
    MiCanvas canvas;

    Panel panel1 = new Panel();
    Panel panel2 = new Panel();
    Panel panel3 = new Panel();
    Panel panel4 = new Panel();
    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout4 = new FlowLayout();
    Label label1 = new Label();
    TextField textB = new TextField();
    Label label2 = new Label();
    TextField textMasa = new TextField();
    Button btnCalcular = new Button();
    Panel bevelPanel1 = new Panel();
    Panel bevelPanel2 = new Panel();
    Panel bevelPanel3 = new Panel();
    Label label3 = new Label();
    TextField textPeriodo = new TextField();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    Panel bevelPanel4 = new Panel();
    Panel bevelPanel5 = new Panel();
    Panel bevelPanel6 = new Panel();
    Label label4 = new Label();
    Choice chPlaneta = new Choice();
    FlowLayout flowLayout5 = new FlowLayout();
    FlowLayout flowLayout6 = new FlowLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();

    /**
     * Planet names in chooser order; entry i of masa, periodo and b belongs to planeta[i], so all
     * four arrays must keep the same length and order.
     */
    final String[] planeta = { 
        "Tierra", "Marte", "Júpiter","Saturno", "Urano","Neptuno" };
    final double[] masa = { 
        5.98E24, 6.58E23, 1.9E27,5.7E26, 9.0E25, 1.0E26 };
    final double[] periodo = { 
        23.93, 24.62, 9.9,10.2, 10.8, 15.8 };
    final double[] b = { 
        6356, 3400, 66930, 54600, 22370, 21760 };

    /**Initialize the applet*/
    public void init() {
        // Any exception from jbInit, such as a missing or non-numeric WIDTH or HEIGHT parameter,
        // is only printed, so component setup stops at the failing step.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**Component initialization*/
    public void jbInit() throws Exception {
        // Size comes from the applet's WIDTH and HEIGHT parameters; getParameter returns null when
        // one is absent, and parseInt then throws.
        int ancho = Integer.parseInt(getParameter("WIDTH"));
        int alto = Integer.parseInt(getParameter("HEIGHT"));
        setSize(new Dimension(ancho, alto));
        
        canvas = new MiCanvas();
        
        for(int i=0; i<planeta.length; i++)
            chPlaneta.addItem(planeta[i]);
        
        // The fields are filled directly from row 0 so they match the initially selected planet
        // without waiting for a selection event.
        chPlaneta.select(0);
        textB.setText(String.valueOf(b[0]));
        textMasa.setText(String.valueOf(masa[0]));
        textPeriodo.setText(String.valueOf(periodo[0]));
        
        panel4.setBackground(Color.lightGray);
        panel1.setBackground(Color.lightGray);
        panel2.setBackground(Color.lightGray);
        this.setLayout(borderLayout4);
        panel3.setLayout(flowLayout4);
        panel2.setLayout(flowLayout2);
        panel4.setLayout(borderLayout2);
        flowLayout4.setAlignment(FlowLayout.RIGHT);
        flowLayout4.setVgap(1);
        flowLayout2.setVgap(1);
        panel1.setLayout(borderLayout5);
        label1.setText("b (km)");
        textB.setColumns(5);
        label2.setText("Masa (kg)");
        textMasa.setColumns(5);
        
        // One listener instance is shared by all three numeric fields.
        ValidaDouble valDouble = new ValidaDouble();
        textPeriodo.addFocusListener(valDouble);
        textMasa.addFocusListener(valDouble);
        textB.addFocusListener(valDouble);

        btnCalcular.setFont(new Font("Dialog", Font.BOLD, 14));
        btnCalcular.setLabel("Calcular");
        bevelPanel2.setBackground(Color.gray);
        bevelPanel2.setLayout(flowLayout3);
        bevelPanel1.setLayout(borderLayout1);
        bevelPanel3.setLayout(flowLayout1);
        label3.setText("Periodo (h)");
        textPeriodo.setColumns(5);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setVgap(1);
        flowLayout3.setVgap(1);
        bevelPanel4.setLayout(borderLayout3);
        bevelPanel6.setLayout(flowLayout6);
        bevelPanel5.setLayout(flowLayout5);
        label4.setText("Planeta");
        // Selections are forwarded to chPlaneta_itemStateChanged, which refreshes the three fields
        // from the tables.
        chPlaneta.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                chPlaneta_itemStateChanged(e);
            }
        });
        flowLayout5.setAlignment(FlowLayout.RIGHT);
        flowLayout5.setVgap(1);
        flowLayout6.setAlignment(FlowLayout.RIGHT);
        flowLayout6.setVgap(1);
        btnCalcular.addActionListener(new FormaApplet_btnCalcular_actionAdapter(this));
        // The canvas takes the centre; panel1 along the bottom holds the planet chooser on the
        // west, mass and period in the centre, and b with the button on the east.
        this.add(canvas, BorderLayout.CENTER);
        this.add(panel1, BorderLayout.SOUTH);
        panel1.add(panel4, BorderLayout.EAST);
        panel4.add(bevelPanel2, BorderLayout.CENTER);
        bevelPanel2.add(btnCalcular, null);
        panel4.add(panel2, BorderLayout.NORTH);
        panel2.add(label1, null);
        panel2.add(textB, null);
        panel1.add(bevelPanel1, BorderLayout.CENTER);
        bevelPanel1.add(panel3, BorderLayout.NORTH);
        panel3.add(label2, null);
        panel3.add(textMasa, null);
        bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
        bevelPanel3.add(label3, null);
        bevelPanel3.add(textPeriodo, null);
        panel1.add(bevelPanel4, BorderLayout.WEST);
        bevelPanel4.add(bevelPanel5, BorderLayout.CENTER);
        bevelPanel5.add(label4, null);
        bevelPanel4.add(bevelPanel6, BorderLayout.SOUTH);
        bevelPanel6.add(chPlaneta, null);
    }
    void btnCalcular_actionPerformed(ActionEvent e) {
        // Non-numeric text makes Double.valueOf throw NumberFormatException, which leaves this
        // method before setNuevo, so the canvas is not updated.
        double b = Double.valueOf(textB.getText()).doubleValue();
        // These locals shadow the b, masa and periodo tables, which stay unchanged.
        double masa = Double.valueOf(textMasa.getText()).doubleValue();
        double periodo = Double.valueOf(textPeriodo.getText()).doubleValue();
        
        canvas.setNuevo(b, masa, periodo);
    }
    
    /**Get Applet information*/
    public String getAppletInfo() {
        return "(C) Pedro Ruiz Molina. Universidad del País Vasco (España)";
    }
    
    void chPlaneta_itemStateChanged(ItemEvent e) {
        // The chooser index doubles as the table row because items were added in array order; e.g.
        // selecting Marte gives index 1, so the fields read 3400.0, 6.58E23 and 24.62.
        int iPlaneta=chPlaneta.getSelectedIndex();
        textB.setText(String.valueOf(b[iPlaneta]));
        textMasa.setText(String.valueOf(masa[iPlaneta]));
        textPeriodo.setText(String.valueOf(periodo[iPlaneta]));
    }
}
