/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.dialog;

import javax.swing.JOptionPane;

public class FineJOptionPane extends JOptionPane {
}
