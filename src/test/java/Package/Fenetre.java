/*
 * Helpers that let the interface tests act through the real Swing window. They start it once, open
 * files through the same menu item and file chooser a user would use, read and type in table
 * cells, and write small TextGrid files. Calls that touch components run on the event thread
 * through invokeAndWait. Waits poll, with sleeps or empty invokeAndWait calls, until the expected
 * dialog or table appears, and give up after a fixed number of tries. The static fields of
 * C_Interface, such as Scroll and Ouvrir, are the state shared with the window.
 */
package Package;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

// Aide aux tests d'interface : la fenetre est lancee par main, une fois par JVM, et les fichiers
// sont ouverts par Fichier > Ouvrir, comme le ferait un utilisateur
class Fenetre {

	static void demarrer() throws Exception {
		// Once a window exists in this JVM, later test classes reuse it instead of starting a
		// second one.
		if (Window.getWindows().length == 0)
			C_Interface.main(new String[0]);
	}

	// Fichier > Ouvrir, puis choix des fichiers dans le JFileChooser et validation
	static void ouvrir(File... fichiers) throws Exception {
		// Kept to notice when the opening has put a new table in place.
		Component tableAvant = C_Interface.Scroll.getViewport().getView();
		// invokeLater, not invokeAndWait: the click shows a modal file chooser that does not
		// return until it is closed, so waiting on it here would block forever.
		SwingUtilities.invokeLater(() -> C_Interface.Ouvrir.doClick());
		JFileChooser choix = null;
		// Up to 200 tries 50 ms apart, about 10 s, searching each showing window; if none is
		// found, c stays null and the next step fails.
		for (int essai = 0; choix == null && essai < 200; essai++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && choix == null)
					choix = chercher(w, JFileChooser.class);
		}
		final JFileChooser c = choix;
		SwingUtilities.invokeAndWait(() -> {
			c.setSelectedFiles(fichiers);
			// approveSelection closes the chooser as Open would, letting the modal call in the
			// window return.
			c.approveSelection();
		});
		// L'ouverture est finie quand la nouvelle table est en place
		for (int essai = 0; essai < 200 && C_Interface.Scroll.getViewport().getView() == tableAvant; essai++)
			SwingUtilities.invokeAndWait(() -> {});
		// One more round, so events posted while the table was being put in place have also run.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Depth-first search that returns the first match, the component itself included.
	 */
	private static <T> T chercher(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component fils : ((Container) c).getComponents()) {
				T trouve = chercher(fils, type);
				if (trouve != null)
					return trouve;
			}
		return null;
	}

	// Message de la boite de dialogue affichee, qui est ensuite fermee ; null s'il n'en vient pas
	static String message() throws Exception {
		// Up to 100 tries 50 ms apart; the dialog is disposed on the event thread before its
		// message is returned, so the modal call in the window can return.
		for (int essai = 0; essai < 100; essai++) {
			for (Window w : Window.getWindows()) {
				JOptionPane boite = w.isShowing() ? chercher(w, JOptionPane.class) : null;
				if (boite != null) {
					SwingUtilities.invokeAndWait(() -> w.dispose());
					return String.valueOf(boite.getMessage());
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	static JTable table() {
		return (JTable) C_Interface.Scroll.getViewport().getView();
	}

	// Texte affiche d'une cellule de la colonne des Ipus
	static String cellule(int ligne) {
		// The value is the displayed string, style tags included, not the bare label.
		return (String) table().getValueAt(ligne, 3);
	}

	// Selection de la cellule du texte et saisie, sans la valider
	static void saisir(int ligne, String texte) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTable table = table();
			table.changeSelection(ligne, 3, false, false);
			// setText changes only the editor; the model keeps the old label until editing stops,
			// which d_modifierEtEnregistrerUnFichier relies on to check that saving still stores
			// it.
			table.editCellAt(ligne, 3);
			((JTextComponent) table.getEditorComponent()).setText(texte);
		});
	}

	// Saisie, puis touche Entree
	static void modifier(int ligne, String texte) throws Exception {
		saisir(ligne, texte);
		SwingUtilities.invokeAndWait(() -> {
			JTable table = table();
			// La touche Entree, telle que la table la lie quand elle a le focus
			Object entree = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
			table.getActionMap().get(entree).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
		});
	}

	// Un TextGrid au format texte long de Praat, avec une tier d'intervalles : debut, fin, texte, ...
	static File textGrid(File dossier, String nom, Object... intervalles) throws Exception {
		// Arguments come in triples; an incomplete triple at the end is ignored. The grid and tier
		// xmax are the end of the last interval, index 3n-2: with 12 arguments, index 10. Labels
		// go between quotes as they are, so they must hold no quote.
		int n = intervalles.length / 3;
		StringBuilder s = new StringBuilder("File type = \"ooTextFile\"\nObject class = \"TextGrid\"\n\nxmin = 0 \n");
		s.append("xmax = " + intervalles[3 * n - 2] + " \ntiers? <exists> \nsize = 1 \nitem []: \n    item [1]:\n");
		s.append("        class = \"IntervalTier\" \n        name = \"ipu\" \n        xmin = 0 \n");
		s.append("        xmax = " + intervalles[3 * n - 2] + " \n        intervals: size = " + n + " \n");
		for (int i = 0; i < n; i++) {
			// String concatenation prints 0 as "0" and 0.5 as "0.5", the form Praat writes.
			s.append("        intervals [" + (i + 1) + "]:\n            xmin = " + intervalles[3 * i] + " \n");
			s.append("            xmax = " + intervalles[3 * i + 1] + " \n            text = \"" + intervalles[3 * i + 2] + "\" \n");
		}
		File f = new File(dossier, nom);
		Files.write(f.toPath(), s.toString().getBytes(StandardCharsets.UTF_8));
		return f;
	}
}
