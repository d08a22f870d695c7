package kepler3;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// Para que el campo acepte sólo números reales o quede vacío (MiCanvas vacía Velocidad-B):
// con otro texto recupera el foco y lo selecciona
class ValidaDouble extends FocusAdapter {
  public void focusLost(FocusEvent e) {
    TextField campo = (TextField) e.getSource();
    try {
      if (!campo.getText().equals("")) Double.valueOf(campo.getText());
    } catch (NumberFormatException ex) {
      // selectAll after taking the focus back lets the next keystroke replace the rejected text.
      campo.requestFocus();
      campo.selectAll();
    }
  }
}
