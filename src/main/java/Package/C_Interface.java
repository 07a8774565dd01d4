package Package;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Main window. All state is static and shared by the listeners, so only one set of opened files is
 * held at a time.
 */
public class C_Interface extends JFrame {

	// PANEL et sous-panel
	public static JPanel Nord = new JPanel();
	public static JPanel NordOuest = new JPanel();
	public static JPanel NordEst = new JPanel();
	public static JPanel Sud = new JPanel();
	public static JPanel PanelStatistiques = new JPanel();
	public static JPanel PanelSon = new JPanel();
	public static JPanel PanelVideo = new JPanel();

	// Menu
	public static JMenu Fichier = new JMenu("Fichier");
	public static JMenu Outils = new JMenu("Outils");
	public static JMenu Divers = new JMenu("?");
	public static JMenu Aide = new JMenu("Aide");

	// Item
	public static JMenuItem Ouvrir = new JMenuItem("Ouvrir");
	public static JMenuItem Enregistrer = new JMenuItem("Enregistrer");
	public static JMenuItem Quitter = new JMenuItem("Quitter");
	public static JMenuItem Syntaxe = new JMenuItem("Syntaxe");
	public static JMenuItem Orthographe = new JMenuItem("Orthographe");
	public static JMenuItem Statistiques = new JMenuItem("Statistiques");
	public static JMenuItem Son = new JMenuItem("Son");
	public static JMenuItem Video = new JMenuItem("Video");
	public static JMenuItem Apropos = new JMenuItem("A propos");
	public static JMenuItem MiseEncouleur = new JMenuItem("Mise en couleur");
	public static JMenuItem MiseEnGras = new JMenuItem("Mise en gras");
	public static JMenuItem MiseEnSouligne = new JMenuItem("Souligner");
	public static JMenuItem Recherche = new JMenuItem("Rechercher");
	public static JMenuItem Enlever = new JMenuItem("Enlever");
	public static JMenuItem Rafraichir = new JMenuItem("Rafraichir");
	public static JMenuItem MenuBarreEtat = new JMenuItem("Barre etat");
	public static JMenuItem Generalite = new JMenuItem("Generalites");

	// Items Saisie
	public static JTextField FieldCouleur = new JTextField();
	public static JTextField FieldGras = new JTextField();
	public static JTextField FieldSouligne = new JTextField();
	public static JTextField FieldInitiale = new JTextField();
	public static JTextField FieldDeb = new JTextField();
	public static JTextField FieldFin = new JTextField();
	public static JTextField BarreEtat = new JTextField();
	public static JTextField FieldRecherche = new JTextField();

	// Text Area pour les fichiers log des erreurs
	public static JTextArea AreaErreurFichier1 = new JTextArea();
	public static JTextArea AreaErreurFichier2 = new JTextArea();

	// Boutons
	public JButton BoutonCouleur = new JButton(new ImageIcon("Images/couleur.png"));
	public JButton BoutonGras = new JButton(new ImageIcon("Images/gras.png"));
	public JButton BoutonSouligne = new JButton(new ImageIcon("Images/souligne.png"));
	public JButton BoutonSon = new JButton(new ImageIcon("Images/son.png"));
	public JButton BoutonRafraichir = new JButton(new ImageIcon("Images/rafraichir.png"));
	public JButton BoutonRecherche = new JButton(new ImageIcon("Images/recherche.png"));
	public JButton BoutonEnlever = new JButton(new ImageIcon("Images/enlever.png"));
	// String pour la mise en couleur du texte
	public static String BaliseDebGenerale = "<html>" + "<body>" + "<head>"
			+ "<meta http-equiv=\"Content-Type\" content=\"text/html;\" />" + "</head>" + "<p>";
	public static String BaliseFinGenerale = "</p>" + "</body>" + "</html>";
	public static String BaliseDebCouleur = "<SPAN style=\"color: green; sans-serif; font: 12 px courier; \">";
	public static String BaliseFinCouleur = "</SPAN>";
	public static String BaliseDebGras = "<b>";
	public static String BaliseFinGras = "</b>";
	public static String BaliseDebSouligne = "<u>";
	public static String BaliseFinSouligne = "</u>";
	public static String BaliseDebSurligne = "<FONT style=\"background:#0066FF; color: white\">";
	public static String BaliseFinSurligne = "</FONT>";

	// Vector pour le mix des dialogue, pour toute la table de tous les fichiers
	public static Vector<C_Donnee> Dialogue = new Vector<C_Donnee>();
	// Vector pour chaque fichier, sans les gpf
	public static Vector<C_Donnee> Donnee1 = new Vector<C_Donnee>();
	public static Vector<C_Donnee> Donnee2 = new Vector<C_Donnee>();
	// Vector pour chaque fichier, en gardant les gpf
	public static Vector<C_Donnee> Donnee1Bis = new Vector<C_Donnee>();
	public static Vector<C_Donnee> Donnee2Bis = new Vector<C_Donnee>();
	public static Vector<Boolean> TableImage = new Vector<Boolean>();
	/**
	 * Plain text of each row's column 3, indexed like the table rows.
	 */
	public static Vector<String> VTable = new Vector<String>();

	// Classe qui gere les tiers Transcriptions
	public static C_TextGrid Praat1 = new C_TextGrid();
	public static C_TextGrid Praat2 = new C_TextGrid();

	public static JMenuBar MenuBar = new JMenuBar();
	public static JTabbedPane Onglets = new JTabbedPane();
	/**
	 * Always two decimals with at least one integer digit, rounded half-even: 3.5 gives "3.50" and
	 * 0.125 gives "0.12". The decimal separator follows the default locale.
	 */
	public static DecimalFormat df = new DecimalFormat("##########0.00");

	// Scroller pour Transcription
	public static JScrollPane Scroll = new JScrollPane();
	public static Color bg = new Color(240, 240, 240);

	// Pour barre d'etat, lecture fichier
	public static String Chemin1 = null;
	public static String Chemin2 = null;
	public static String Fichier1 = null;
	public static String Fichier2 = null;

	// Gestion de la table
	public static Object[] columnNames = null;
	public static Object[][] rowData = null;
	// Pour eviter les cases vide
	public static int TailleReelle = 0;

	public static Box MaBox = Box.createHorizontalBox();

	/**
	 * Builds the menus and the frame. Outils, Divers and Enregistrer stay disabled until
	 * OuvrirListener enables them after a file is chosen.
	 */
	public C_Interface() throws Exception {
		// Changements des proprietes du menu + Listeners par la meme occasion
		Fichier.add(Ouvrir);
		Fichier.add(Enregistrer);
		Fichier.add(Quitter);
		Ouvrir.addActionListener(new OuvrirListener());
		Enregistrer.addActionListener(new EnregistrerListener());
		Quitter.addActionListener(new QuitterListener());

		// Desactivation de tout au debut
		Outils.setEnabled(false);
		Divers.setEnabled(false);
		Enregistrer.setEnabled(false);
		Syntaxe.setEnabled(false);
		Orthographe.setEnabled(false);
		Statistiques.setEnabled(false);
		Son.setEnabled(false);
		Video.setEnabled(false);

		Apropos.addActionListener(new AProposListener());
		MiseEncouleur.addActionListener(new MiseEncouleurListener());
		MiseEnGras.addActionListener(new MiseEnGrasListener());
		MiseEnSouligne.addActionListener(new MiseEnSouligneListener());
		Recherche.addActionListener(new RechercheListener());
		Enlever.addActionListener(new EnleverListener());
		Rafraichir.addActionListener(new RafraichirListener());
		MenuBarreEtat.addActionListener(new MenuBarreEtatListener());
		Generalite.addActionListener(new GeneraliteListener());

		Syntaxe.addActionListener(new SyntaxeListener());
		Outils.add(Syntaxe);
		Outils.add(Orthographe);
		Outils.add(Statistiques);
		Outils.add(Son);
		Outils.add(Video);

		Aide.add(MiseEncouleur);
		Aide.add(MiseEnGras);
		Aide.add(MiseEnSouligne);
		Aide.add(Recherche);
		Aide.add(Enlever);
		Aide.add(Rafraichir);
		Aide.add(MenuBarreEtat);
		Aide.add(Generalite);

		Divers.add(Apropos);
		Divers.add(Aide);

		// Barre de menu
		MenuBar.add(Fichier);
		MenuBar.add(Outils);
		MenuBar.add(Divers);

		// Icone en haut a gauche
		Image icone = Toolkit.getDefaultToolkit().getImage("Images/icone.png");
		setIconImage(icone);

		URL url;

		// Boutons avec image
		url = this.getClass().getResource("/Images/couleur.png");
		BoutonCouleur.setIcon(new ImageIcon(url));

		url = this.getClass().getResource("/Images/gras.png");
		BoutonGras.setIcon(new ImageIcon(url));

		url = this.getClass().getResource("/Images/souligne.png");
		BoutonSouligne.setIcon(new ImageIcon(url));

		url = this.getClass().getResource("/Images/son.png");
		BoutonSon.setIcon(new ImageIcon(url));

		url = this.getClass().getResource("/Images/rafraichir.png");
		BoutonRafraichir.setIcon(new ImageIcon(url));

		url = this.getClass().getResource("/Images/recherche.png");
		BoutonRecherche.setIcon(new ImageIcon(url));

		url = this.getClass().getResource("/Images/enlever.png");
		BoutonEnlever.setIcon(new ImageIcon(url));

		setJMenuBar(MenuBar);
		setTitle("Editeur de Transcriptions - version 1.0");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		setSize(1160, 900);

		// Repartition des PANEL
		add(Nord, BorderLayout.NORTH);
		add(Onglets, BorderLayout.CENTER);
		add(Sud, BorderLayout.SOUTH);

		setVisible(true);
	}

	// fonction GererTable que l'on utllise plutard, permet de mettre les
	// donnees des vector dans la table, tout en centrant et en definissant la
	// taille de la table
	public int GererTable(Vector<C_Donnee> Donnee1, Vector<C_Donnee> Donnee2, JTable Table) {
		// Fills rowData from Dialogue, skipping gpf labels, and returns the number of rows
		// written, which becomes TailleReelle. rowData must have at least that many rows, and
		// Donnee1 must be non-empty. Rows whose initials equal those of Donnee1's first entry are
		// blue, the others red. VTable gets one entry per written row, so its indices match table
		// rows only if it was empty before.
		int j = 0;
		for (int i = 0; i < Dialogue.size(); i++) {
			if (!((Dialogue.get(i).Ipu).startsWith("gpf"))) {
				String color = "red";
				if (Dialogue.get(i).Initiale.equals(Donnee1.get(0).Initiale))
					color = "blue";
				TableImage.add(false);
				VTable.add(Dialogue.get(i).Ipu);
				rowData[j][0] = BaliseDebGenerale + "<SPAN style=\"color: " + color + "; sans-serif; font: 12 px courier; \">"
						+ df.format(Dialogue.get(i).IntDeb) + BaliseFinGenerale;
				rowData[j][1] = BaliseDebGenerale + "<SPAN style=\"color: " + color + "; sans-serif; font: 12 px courier; \">"
						+ df.format(Dialogue.get(i).IntFin) + BaliseFinGenerale;
				rowData[j][2] = BaliseDebGenerale + "<SPAN style=\"color: " + color + "; sans-serif; font: 12 px courier; \">"
						+ Dialogue.get(i).Initiale + BaliseFinGenerale;
				rowData[j][3] = BaliseDebGenerale + Dialogue.get(i).Ipu + BaliseFinGenerale;

				// Text of up to 153 characters gets a 25-pixel row, and longer text a 50-pixel row
				// to leave room for a second line.
				if (Dialogue.get(i).Ipu.length() <= 153)
					Table.setRowHeight(j, 25);
				else
					Table.setRowHeight(j, 50);
				j++;
			}
		}
		// Caps the two time columns and the initials column so the text column takes the remaining
		// width.
		Table.getColumnModel().getColumn(0).setMaxWidth(64);
		Table.getColumnModel().getColumn(1).setMaxWidth(64);
		Table.getColumnModel().getColumn(2).setMaxWidth(28);
		Table.getColumnModel().getColumn(3).setMaxWidth(2000);

		CentrerTable(Table);

		return j;
	}

	// fonction GererTableUnFichier permet de gerer la table si un seul fichier
	// a ete ouvert.
	public int GererTableUnFichier(JTable Table) throws Exception {

		// Single-file variant: row i is Donnee1 entry i, all rows are blue, and the return value
		// is Donnee1.size(), the full height of rowData.
		for (int i = 0; i < Donnee1.size(); i++) {
			TableImage.add(false);
			VTable.add(Donnee1.get(i).Ipu);
			rowData[i][0] = BaliseDebGenerale + "<SPAN style=\"color: blue; sans-serif; font: 12 px courier; \">"
					+ df.format(Donnee1.get(i).IntDeb) + BaliseFinGenerale;
			rowData[i][1] = BaliseDebGenerale + "<SPAN style=\"color: blue; sans-serif; font: 12 px courier; \">"
					+ df.format(Donnee1.get(i).IntFin) + BaliseFinGenerale;
			rowData[i][2] = BaliseDebGenerale + "<SPAN style=\"color: blue; sans-serif; font: 12 px courier; \">"
					+ Donnee1.get(i).Initiale + BaliseFinGenerale;
			rowData[i][3] = BaliseDebGenerale + Donnee1.get(i).Ipu + BaliseFinGenerale;
			// Ajustements visuelles de la taille des cellules en fonction du
			// nombre de caracteres contenues
			if (Donnee1.get(i).Ipu.length() <= 153)
				Table.setRowHeight(i, 25);
			else
				Table.setRowHeight(i, 50);
		}
		Table.getColumnModel().getColumn(0).setMaxWidth(64);
		Table.getColumnModel().getColumn(1).setMaxWidth(64);
		Table.getColumnModel().getColumn(2).setMaxWidth(28);
		Table.getColumnModel().getColumn(3).setMaxWidth(2000);

		CentrerTable(Table);
		return Donnee1.size();
	}

	// Permet de centrer les colonnes
	public void CentrerTable(JTable table) {
		// One renderer centers columns 0 to 2. Column 3 keeps the default renderer.
		DefaultTableCellRenderer custom = new DefaultTableCellRenderer();
		custom.setHorizontalAlignment(SwingConstants.CENTER);
		table.getColumnModel().getColumn(0).setCellRenderer(custom);
		table.getColumnModel().getColumn(1).setCellRenderer(custom);
		table.getColumnModel().getColumn(2).setCellRenderer(custom);
	}

	// Fonction pour la mise en couleur
	public void FonctionCouleur(char deb, char fin) {

		// Wraps each span from a deb character to the next fin character of column 3 in the color
		// tags, keeping the delimiters inside. With "[]", "a [b] c" becomes "a <SPAN
		// ...>[b]</SPAN> c". After a deb, further deb characters are ignored until a fin is found,
		// and the reverse. deb and fin may be the same character, as in "**". Each row starts
		// afresh.
		for (int i = 0; i < TailleReelle; i++) {
			int CaractereDebVu = 0;
			int CaractereFinVu = 0;
			// Old color tags and the general wrapper are removed first, so a repeated call does
			// not stack tags. The wrapper is put back once at the end of the row.
			ClearHtml(1, i);
			ClearHtml(4, i);
			// The length is re-read on every pass, so the scan also walks over the closing tags
			// just inserted.
			for (int j = 0; j < rowData[i][3].toString().length(); j++) {
				if (rowData[i][3].toString().charAt(j) == deb && CaractereDebVu != 1) {
					rowData[i][3] = rowData[i][3].toString().substring(0, j) + BaliseDebCouleur + rowData[i][3].toString().substring(j);
					CaractereDebVu = 1;
					CaractereFinVu = 0;
					// La balise et le caractere de debut sont passes : il ne peut pas fermer aussi
					j += BaliseDebCouleur.length();
				} else if (rowData[i][3].toString().charAt(j) == fin && CaractereFinVu != 1) {
					rowData[i][3] = rowData[i][3].toString().substring(0, j + 1) + BaliseFinCouleur
							+ rowData[i][3].toString().substring(j + 1);
					CaractereFinVu = 1;
					CaractereDebVu = 0;
				}
			}
			// Remise en place des balises générales
			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;
		}
	}

	// Fonction pour la mise en gras
	public void FonctionGras(char deb, char fin) {

		// Same scan as FonctionCouleur with the bold tags. Only bold and the wrapper are removed
		// beforehand, so the other styles remain.
		for (int i = 0; i < TailleReelle; i++) {
			int CaractereDebVu = 0;
			int CaractereFinVu = 0;
			ClearHtml(2, i);
			ClearHtml(4, i);
			for (int j = 0; j < rowData[i][3].toString().length(); j++) {
				if (rowData[i][3].toString().charAt(j) == deb && CaractereDebVu != 1) {
					rowData[i][3] = rowData[i][3].toString().substring(0, j) + BaliseDebGras + rowData[i][3].toString().substring(j);
					CaractereDebVu = 1;
					CaractereFinVu = 0;
					// La balise et le caractere de debut sont passes : il ne peut pas fermer aussi
					j += BaliseDebGras.length();
				} else if (rowData[i][3].toString().charAt(j) == fin && CaractereFinVu != 1) {
					rowData[i][3] = rowData[i][3].toString().substring(0, j + 1) + BaliseFinGras
							+ rowData[i][3].toString().substring(j + 1);
					CaractereFinVu = 1;
					CaractereDebVu = 0;
				}
			}
			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;
		}
	}

	// Fonction pour le souligne
	public void FonctionSouligne(char deb, char fin) {

		// Same scan as FonctionCouleur with the underline tags. Color and bold remain.
		for (int i = 0; i < TailleReelle; i++) {
			int CaractereDebVu = 0;
			int CaractereFinVu = 0;
			ClearHtml(3, i);
			ClearHtml(4, i);
			for (int j = 0; j < rowData[i][3].toString().length(); j++) {
				if (rowData[i][3].toString().charAt(j) == deb && CaractereDebVu != 1) {
					rowData[i][3] = rowData[i][3].toString().substring(0, j) + BaliseDebSouligne + rowData[i][3].toString().substring(j);
					CaractereDebVu = 1;
					CaractereFinVu = 0;
					// La balise et le caractere de debut sont passes : il ne peut pas fermer aussi
					j += BaliseDebSouligne.length();
				} else if (rowData[i][3].toString().charAt(j) == fin && CaractereFinVu != 1) {
					rowData[i][3] = rowData[i][3].toString().substring(0, j + 1) + BaliseFinSouligne
							+ rowData[i][3].toString().substring(j + 1);
					CaractereFinVu = 1;
					CaractereDebVu = 0;
				}
			}
			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;
		}
	}

	// Recherche simple d'une chaine de caractere
	public void FonctionRecherche(String Texte) {
		// Highlights every occurrence of Texte in column 3 and counts the rows that contain it,
		// not the occurrences, so "ab x ab" counts once. Matching is case-sensitive. Color, bold
		// and underline tags stay in the text during the search, and only the text between them
		// is matched.
		String Balises = Pattern.quote(BaliseDebCouleur) + "|" + Pattern.quote(BaliseFinCouleur) + "|" + Pattern.quote(BaliseDebGras) + "|"
				+ Pattern.quote(BaliseFinGras) + "|" + Pattern.quote(BaliseDebSouligne) + "|" + Pattern.quote(BaliseFinSouligne);
		Pattern Balise = Pattern.compile(Balises);
		Pattern Coupure = Pattern.compile("(?=" + Balises + ")|(?<=" + Balises + ")");
		int find = 0;
		for (int i = 0; i < TailleReelle; i++) {
			ClearHtml(5, i);
			ClearHtml(4, i);
			// La ligne est coupee avant et apres chaque balise
			String Ligne = "";
			for (String Morceau : Coupure.split((String) rowData[i][3])) {
				if (!Balise.matcher(Morceau).matches() && Morceau.contains(Texte))
					Morceau = Morceau.replace(Texte, BaliseDebSurligne + Texte + BaliseFinSurligne);
				Ligne += Morceau;
			}
			if (!Ligne.equals(rowData[i][3])) {
				rowData[i][3] = Ligne;
				find++;
			}
			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;
		}
		if (find != 0)
			ChangementBarreEtat(" Recherche trouvée " + find + " fois");
		else
			ChangementBarreEtat(" Recherche non trouvée");
	}

	// Permet de re-mettre a jour le vector contenant les Ipus sans le html
	public void UpVTable() {
		for (int i = 0; i < TailleReelle; i++) {
			VTable.set(i, EnleverHtml((String) rowData[i][3]));
		}
	}

	public void ChangementBarreEtat(String Texte) {
		BarreEtat.setText(Texte);
	}

	// Enleve un type de balises html (selon Numero) de la cellule Ipu de la
	// ligne NumRow
	public void ClearHtml(int Numero, int NumRow) {
		// Numero selects the pair removed: 1 color, 2 bold, 3 underline, 4 general wrapper, 5
		// highlight. Other values change nothing.
		switch (Numero) {
		case 1:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebCouleur, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinCouleur, "");
			break;
		case 2:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebGras, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinGras, "");
			break;
		case 3:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebSouligne, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinSouligne, "");
			break;
		case 4:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebGenerale, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinGenerale, "");
			break;
		case 5:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebSurligne, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinSurligne, "");
			break;
		}
	}

	// Permet de Charger les donnees dans le vector correspondant s'il y a un
	// seul fichier ouvert
	public void LoadDonneesUnFichier(C_TextGrid _Praat1, String Fichier1) throws Exception {
		// Reads tier 0 only. The initials are the first two characters of the file name, which
		// must be at least two characters long. Entries are appended to Donnee1Bis, which
		// OuvrirListener empties first.
		int i = 0;
		for (int j = 0; j < _Praat1.getSize(i); j++) {
			Donnee1Bis.add(new C_Donnee(Fichier1.substring(0, 2), _Praat1.getLabel(i, j), _Praat1.getStart(i, j), _Praat1.getEnd(i, j)));
		}
	}

	// Permet de Charger les donnees dans le vector correspondant s'il y a deux
	// fichiers ouverts
	public void LoadDonneesDeuxFichiers(C_TextGrid _Praat1, C_TextGrid _Praat2, String Fichier1, String Fichier2) throws Exception {
		int i = 0;
		for (int j = 0; j < _Praat1.getSize(i); j++) {
			Donnee1Bis.add(new C_Donnee(Fichier1.substring(0, 2), _Praat1.getLabel(i, j), _Praat1.getStart(i, j), _Praat1.getEnd(i, j)));
		}
		// The second file is also read from tier 0.
		i = 0;
		for (int j = 0; j < _Praat2.getSize(i); j++) {
			Donnee2Bis.add(new C_Donnee(Fichier2.substring(0, 2), _Praat2.getLabel(i, j), _Praat2.getStart(i, j), _Praat2.getEnd(i, j)));
		}
	}

	// Permet d'enlever les parties vides dans le vector au depart, pour un
	// fichier
	public void AjusterDonneesUnfichier() {
		// Copies every interval whose label does not start with "gpf". Empty labels are kept here.
		for (int i = 0; i < Donnee1Bis.size(); i++) {
			if (((Donnee1Bis.get(i).Ipu).startsWith("gpf")) == false)
				Donnee1.add(new C_Donnee(Donnee1Bis.get(i).Initiale, Donnee1Bis.get(i).Ipu, Donnee1Bis.get(i).IntDeb, Donnee1Bis.get(i).IntFin));
		}
	}

	// Permet d'enlever les parties vides dans le vector au depart, pour deux
	// fichier
	public void AjusterDonneesDeuxFichiers() {
		// Same filter as the single-file case, applied to each file into its own vector.
		for (int i = 0; i < Donnee1Bis.size(); i++) {
			if (((Donnee1Bis.get(i).Ipu).startsWith("gpf")) == false)
				Donnee1.add(new C_Donnee(Donnee1Bis.get(i).Initiale, Donnee1Bis.get(i).Ipu, Donnee1Bis.get(i).IntDeb, Donnee1Bis.get(i).IntFin));
		}
		for (int i = 0; i < Donnee2Bis.size(); i++) {
			if (((Donnee2Bis.get(i).Ipu).startsWith("gpf")) == false)
				Donnee2.add(new C_Donnee(Donnee2Bis.get(i).Initiale, Donnee2Bis.get(i).Ipu, Donnee2Bis.get(i).IntDeb, Donnee2Bis.get(i).IntFin));
		}
	}

	// Permet d'enlever le html pour une chaine de caractere en entree note Ipu
	public String EnleverHtml(String Ipu) {
		// Removes all five tag pairs, giving the plain text that VTable stores.
		Ipu = Ipu.replace(BaliseDebGenerale, "");
		Ipu = Ipu.replace(BaliseFinGenerale, "");
		Ipu = Ipu.replace(BaliseDebCouleur, "");
		Ipu = Ipu.replace(BaliseFinCouleur, "");
		Ipu = Ipu.replace(BaliseDebGras, "");
		Ipu = Ipu.replace(BaliseFinGras, "");
		Ipu = Ipu.replace(BaliseDebSouligne, "");
		Ipu = Ipu.replace(BaliseFinSouligne, "");
		Ipu = Ipu.replace(BaliseDebSurligne, "");
		Ipu = Ipu.replace(BaliseFinSurligne, "");
		return Ipu;
	}

	// Permet de mettre les balises generales au texte en entree
	public String MettreHtml(String Ipu) {
		Ipu = BaliseDebGenerale + Ipu + BaliseFinGenerale;
		return Ipu;
	}

	// Permet de Mixer les dialogues | Gere le mixage dans l'ordre chrono
	public Vector<C_Donnee> MixerDialogues(Vector<C_Donnee> Donnee1, Vector<C_Donnee> Donnee2) throws Exception {
		// Merges the two speakers' intervals into one list. Both vectors must be non-empty, since
		// element 0 of each is read first. The first pick compares end times and is kept even if
		// blank. Later picks compare start times, with ties going to Donnee2, and labels that are
		// empty after trim are dropped. Example: if Donnee1 starts with 0.00–1.20 and Donnee2 with
		// 0.50–0.90, Donnee2's interval is placed first because 0.90 < 1.20.
		Vector<C_Donnee> DonneeGenerale = new Vector<C_Donnee>();
		int spk1 = 0;
		int spk2 = 0;
		C_Donnee Donnee;
		if (Donnee1.get(spk1).IntFin < Donnee2.get(spk2).IntFin) {
			Donnee = new C_Donnee(Donnee1.get(spk1).Initiale, Donnee1.get(spk1).Ipu, Donnee1.get(spk1).IntDeb, Donnee1.get(spk1).IntFin);
			DonneeGenerale.add(Donnee);
			spk1++;
		} else {
			Donnee = new C_Donnee(Donnee2.get(spk2).Initiale, Donnee2.get(spk2).Ipu, Donnee2.get(spk2).IntDeb, Donnee2.get(spk2).IntFin);
			DonneeGenerale.add(Donnee);
			spk2++;
		}
		// Two-pointer merge. The loops after it copy whichever list still has entries.
		while (spk1 < Donnee1.size() && spk2 < Donnee2.size()) {
			if (Donnee1.get(spk1).IntDeb < Donnee2.get(spk2).IntDeb) {
				if (Donnee1.get(spk1).Ipu.trim().length() > 0) {
					Donnee = new C_Donnee(Donnee1.get(spk1).Initiale, Donnee1.get(spk1).Ipu, Donnee1.get(spk1).IntDeb, Donnee1.get(spk1).IntFin);
					DonneeGenerale.add(Donnee);
				}
				spk1++;
			} else {
				if (Donnee2.get(spk2).Ipu.trim().length() > 0) {
					Donnee = new C_Donnee(Donnee2.get(spk2).Initiale, Donnee2.get(spk2).Ipu, Donnee2.get(spk2).IntDeb, Donnee2.get(spk2).IntFin);
					DonneeGenerale.add(Donnee);
				}
				spk2++;
			}
		}
		while (spk1 < Donnee1.size()) {
			if (Donnee1.get(spk1).Ipu.trim().length() > 0) {
				Donnee = new C_Donnee(Donnee1.get(spk1).Initiale, Donnee1.get(spk1).Ipu, Donnee1.get(spk1).IntDeb, Donnee1.get(spk1).IntFin);
				DonneeGenerale.add(Donnee);
			}
			spk1++;
		}
		while (spk2 < Donnee2.size()) {
			if (Donnee2.get(spk2).Ipu.trim().length() > 0) {
				Donnee = new C_Donnee(Donnee2.get(spk2).Initiale, Donnee2.get(spk2).Ipu, Donnee2.get(spk2).IntDeb, Donnee2.get(spk2).IntFin);
				DonneeGenerale.add(Donnee);
			}
			spk2++;
		}

		return DonneeGenerale;
	}

	// Un fichier illisible n'est pas ouvert : la table est videe et, comme au demarrage,
	// Enregistrer et Outils sont grises, pour que rien ne soit enregistre par-dessus
	public void OuvertureImpossible(Exception e1) {
		Enregistrer.setEnabled(false);
		Outils.setEnabled(false);
		Scroll.setViewportView(null);
		ChangementBarreEtat(" Ouverture impossible : " + e1.getMessage());
		JOptionPane.showMessageDialog(this, e1.getMessage(), "Ouverture impossible", JOptionPane.ERROR_MESSAGE);
	}

	// Enregistrement des valeurs dans les bonnes cases et dans les bons
	// fichiers
	public void Enregistrer(Vector<C_Donnee> Dial1, Vector<C_Donnee> Dial2) {

		// Une saisie en cours est validee, puis VTable reprend le texte des cellules, meme si
		// aucune autre ligne n'a ete choisie depuis
		Object Vue = Scroll.getViewport().getView();
		if (Vue instanceof JTable && ((JTable) Vue).isEditing())
			((JTable) Vue).getCellEditor().stopCellEditing();
		UpVTable();
		if (Fichier1 != null && Fichier2 == null) {
			try {
				// In single-file mode VTable was filled in Donnee1 order, so VTable index i is
				// Donnee1 row i.
				for (int i = 0; i < Donnee1.size(); i++) {
					Donnee1.set(i, new C_Donnee(Donnee1.get(i).Initiale, VTable.get(i), Donnee1.get(i).IntDeb, Donnee1.get(i).IntFin));
					// Intervals are matched on tier 0 by their start and end times. A result of -1
					// means no interval has those bounds, and that row is not written.
					int index = Praat1.find(0, Donnee1.get(i).IntDeb, Donnee1.get(i).IntFin);
					if (index != -1) {
						Praat1.setLabel(0, index, Donnee1.get(i).Ipu);
					}
				}
				Praat1.writeToLongTextGrid(Chemin1);
			} catch (Exception e1) {
				e1.printStackTrace();
				ChangementBarreEtat(" Enregistrement impossible : " + e1.getMessage());
			}
			return;
		}
		try {
			// Dialogue is built from the gpf-filtered vectors, so GererTable added exactly one
			// VTable entry per Dialogue entry in the same order, and index i addresses the same
			// row in both.
			for (int i = 0; i < Dialogue.size(); i++) {
				Dialogue.set(i, new C_Donnee(Dialogue.get(i).Initiale, VTable.get(i), Dialogue.get(i).IntDeb, Dialogue.get(i).IntFin));
				// The speaker is found by comparing its initials with the first two characters of
				// each file name, ignoring case. If both names start with the same two characters,
				// every row takes the first branch and goes to Praat1.
				if (Dialogue.get(i).Initiale.equalsIgnoreCase(Fichier1.substring(0, 2))) {
					int index = Praat1.find(0, Dialogue.get(i).IntDeb, Dialogue.get(i).IntFin);
					if (index != -1) {
						Praat1.setLabel(0, index, Dialogue.get(i).Ipu);
					} else {
						System.err.println("Ne trouve pas :" + Dialogue.get(i).IntDeb + " " + Dialogue.get(i).IntFin);
					}
				} else if (Dialogue.get(i).Initiale.equalsIgnoreCase(Fichier2.substring(0, 2))) {
					int index = Praat2.find(0, Dialogue.get(i).IntDeb, Dialogue.get(i).IntFin);
					if (index != -1) {
						Praat2.setLabel(0, index, Dialogue.get(i).Ipu);
					} else {
						System.err.println("Ne trouve pas :" + Dialogue.get(i).IntDeb + " " + Dialogue.get(i).IntFin);
					}
				}
			}
			Praat1.writeToLongTextGrid(Chemin1);
			Praat2.writeToLongTextGrid(Chemin2);
		} catch (Exception e1) {
			e1.printStackTrace();
			ChangementBarreEtat(" Enregistrement impossible : " + e1.getMessage());
		}
	}

	// Fin fonction diverse
	// ---------------------------------------------------------------------
	// ======================================
	// Ecouteurs
	// ======================================
	// ---------------------------------------------------------------------

	// Ecouteur Table
	public class TableListener implements ListSelectionListener {

		/**
		 * Events fired while the selection is still moving are ignored, so the work runs once per
		 * selection. Every row's column-3 text is stripped of markup into VTable, then only the
		 * selected cell is replaced by its plain text, so it is edited without tags while the
		 * other rows keep their styling. With several rows selected, only the lowest index is
		 * handled.
		 */
		public void valueChanged(ListSelectionEvent listSelectionEvent) {
			if (listSelectionEvent.getValueIsAdjusting())
				return;
			ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
			if (!lsm.isSelectionEmpty()) {
				int selectedRow = lsm.getMinSelectionIndex();
				for (int i = 0; i < TailleReelle; i++) {
					String ligne = (String) rowData[i][3];
					VTable.set(i, EnleverHtml(ligne));
				}
				// Les lignes vides en fin de table n'ont pas d'entree dans VTable
				if (selectedRow < TailleReelle)
					rowData[selectedRow][3] = VTable.get(selectedRow);

			}
		}
	}

	// Ecouteur Ouvrir
	public class OuvrirListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JFileChooser choix = new JFileChooser(".");
			choix.setMultiSelectionEnabled(true);
			int retour = choix.showOpenDialog(null);

			// A cancel or error leaves the window unchanged.
			if (retour == JFileChooser.APPROVE_OPTION) {
				// Une ouverture repart de donnees vides
				Donnee1Bis.clear(); Donnee2Bis.clear(); Donnee1.clear(); Donnee2.clear();
				Dialogue.clear(); VTable.clear(); TableImage.clear();
				TailleReelle = 0; Fichier2 = null; Chemin2 = null;
				// Activation de Outils et Enregistrer une fois un fichier
				// choisi
				Outils.setEnabled(true);
				Syntaxe.setEnabled(true);
				Enregistrer.setEnabled(true);
				Divers.setEnabled(true);

				FieldCouleur.setPreferredSize(new Dimension(228, 24));
				FieldGras.setPreferredSize(new Dimension(228, 24));
				FieldSouligne.setPreferredSize(new Dimension(228, 24));

				FieldCouleur.setText(" Pour mettre en couleur");
				FieldGras.setText(" Pour mettre en gras");
				FieldSouligne.setText(" Pour souligner");

				FieldSouligne.setBorder(BorderFactory.createLineBorder(Color.gray));
				FieldGras.setBorder(BorderFactory.createLineBorder(Color.gray));
				FieldCouleur.setBorder(BorderFactory.createLineBorder(Color.gray));

				FieldCouleur.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						FieldCouleur.setText("");
					}
				});

				FieldGras.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						FieldGras.setText("");
					}
				});

				FieldSouligne.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						FieldSouligne.setText("");
					}
				});

				BoutonCouleur.setBorder(null);
				BoutonGras.setBorder(null);
				BoutonSouligne.setBorder(null);
				BoutonRecherche.setBorder(null);
				BoutonRafraichir.setBorder(null);
				BoutonEnlever.setBorder(null);

				// These listeners are added on every approved open, and nothing removes earlier
				// ones.
				BoutonCouleur.addActionListener(new BoutonCouleurListener());
				BoutonGras.addActionListener(new BoutonGrasListener());
				BoutonSouligne.addActionListener(new BoutonSouligneListener());
				BoutonRecherche.addActionListener(new BoutonRechercheListener());
				BoutonRafraichir.addActionListener(new BoutonRafraichirListener());
				BoutonEnlever.addActionListener(new BoutonEnleverListener());

				// Panel + avec tous les boutons Saisie, Couleur, Gras, etc
				NordEst.add(BoutonCouleur, BorderLayout.NORTH);
				NordEst.add(FieldCouleur, BorderLayout.NORTH);
				NordEst.add(BoutonGras, BorderLayout.NORTH);
				NordEst.add(FieldGras, BorderLayout.NORTH);
				NordEst.add(BoutonSouligne, BorderLayout.NORTH);
				NordEst.add(FieldSouligne, BorderLayout.NORTH);
				NordEst.add(BoutonEnlever, BorderLayout.NORTH);
				NordEst.add(BoutonRafraichir, BorderLayout.NORTH);
				Nord.add(NordEst, BorderLayout.EAST);
				// Gestion des donnees recuperees
				File[] fs = choix.getSelectedFiles();
				// Upper bound on rows: the non-gpf intervals of the opened files. In two-file mode
				// the merge can yield fewer rows, and the unused rows of rowData stay null, which
				// is why the loops elsewhere stop at TailleReelle.
				int TaillePrevue;

				// Si un seul fichier ouvert
				if (fs.length == 1) {
					Chemin1 = fs[0].getPath();

					try {
						Praat1.readFromTextGrid(Chemin1);
					} catch (Exception e1) {
						e1.printStackTrace();
						OuvertureImpossible(e1);
						return;
					}
					// On definit ainsi les fichiers ouverts
					Fichier1 = fs[0].getName();

					try {
						LoadDonneesUnFichier(Praat1, Fichier1);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// On ajuste les donnees
					AjusterDonneesUnfichier();
					TaillePrevue = Donnee1.size();
				}
				// Si deux fichiers ouverts
				else {
					Chemin1 = fs[0].getPath();
					Chemin2 = fs[1].getPath();

					try {
						Praat1.readFromTextGrid(Chemin1);
						Praat2.readFromTextGrid(Chemin2);
					} catch (Exception e1) {
						e1.printStackTrace();
						OuvertureImpossible(e1);
						return;
					}
					// On definit ainsi les fichiers ouverts
					Fichier1 = fs[0].getName();
					Fichier2 = fs[1].getName();

					try {
						LoadDonneesDeuxFichiers(Praat1, Praat2, Fichier1, Fichier2);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// On ajuste les donnees
					AjusterDonneesDeuxFichiers();
					TaillePrevue = Donnee1.size() + Donnee2.size();
				}

				columnNames = new Object[] { "", "", "", "" };
				rowData = new Object[TaillePrevue][4];

				// A JTable built from an Object[][] keeps that array as its cell storage, so
				// writes into rowData show on the next repaint and cell edits land back in
				// rowData. This is why the styling functions only touch rowData and then call
				// repaint.
				JTable Table = new JTable(rowData, columnNames) {
					public boolean isCellEditable(int row, int column) {
						if (column == 0 || column == 1 || column == 2) {
							return false;
						}
						return true;
					}
				};

				// Apparence Table
				Table.setShowHorizontalLines(false);

				// Dialogue must be built before GererTable reads it.
				if (fs.length == 1) {
					try {
						TailleReelle = GererTableUnFichier(Table);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} else {
					try {
						Dialogue = MixerDialogues(Donnee1, Donnee2);
						TailleReelle = GererTable(Donnee1, Donnee2, Table);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				Scroll.setViewportView(Table);
				Onglets.addTab(" Transcription ", null, Scroll, null);

				// On change la barre d'etat et la saisie recherche
				BarreEtat.setText(" " + Fichier1 + " " + "(" + Donnee1.size() + ")" + (Fichier2 == null ? "" : " -- " + Fichier2 + " " + "(" + Donnee2.size() + ")"));
				BarreEtat.setPreferredSize(new Dimension(885, 24));
				FieldRecherche.setPreferredSize(new Dimension(228, 24));
				BarreEtat.setBackground(Color.lightGray);
				BarreEtat.setEditable(false);
				BarreEtat.setBorder(BorderFactory.createLineBorder(Color.gray));
				FieldRecherche.setBorder(BorderFactory.createLineBorder(Color.gray));
				FieldRecherche.setText(" Pour Rechercher");
				FieldRecherche.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						FieldRecherche.setText("");
					}
				});

				// Instance de l'ecouteur pour la table
				ListSelectionModel listSelectionModel = Table.getSelectionModel();
				listSelectionModel.addListSelectionListener(new TableListener());
				Table.setSelectionModel(listSelectionModel);

				Sud.add(BarreEtat);
				Sud.add(BoutonRecherche);
				Sud.add(FieldRecherche);

			}
		}
	}

	// Ecouteur Enregistrer
	public class EnregistrerListener implements ActionListener {
		Vector<C_Donnee> Dial1 = new Vector<C_Donnee>();
		Vector<C_Donnee> Dial2 = new Vector<C_Donnee>();

		public void actionPerformed(ActionEvent e) {
			Enregistrer(Dial1, Dial2);
		}

	}

	// Ecouteur Quitter
	public class QuitterListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			System.exit(0);
		}
	}

	// Ecouteur Bouton Couleur
	public class BoutonCouleurListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			// The field must hold exactly two characters: the first opens the span and the second
			// closes it, e.g. "[]". The placeholder text is cleared only by a mouse press in the
			// field, and it fails this length check.
			if (FieldCouleur.getText().trim().equals("") == false && FieldCouleur.getText().trim().length() == 2) {
				FonctionCouleur(FieldCouleur.getText().charAt(0), FieldCouleur.getText().charAt(1));
				ChangementBarreEtat(" Ensemble " + FieldCouleur.getText().charAt(0) + " " + FieldCouleur.getText().charAt(1) + " mis en couleur");
			} else {
				ChangementBarreEtat(" Veuillez rentrer des donnees valides, un caractere de debut et un de fin, exemple : []");
			}

			// rowData was changed behind the table model without a change event, so repaint is
			// what makes the table re-read its cells.
			repaint();
		}
	}

	// Ecouteur Bouton Gras
	public class BoutonGrasListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (FieldGras.getText().trim().equals("") == false && FieldGras.getText().trim().length() == 2) {
				FonctionGras(FieldGras.getText().charAt(0), FieldGras.getText().charAt(1));
				ChangementBarreEtat(" Ensemble " + FieldGras.getText().charAt(0) + " " + FieldGras.getText().charAt(1) + " mis en gras");
			} else {
				ChangementBarreEtat(" Veuillez rentrer des donnees valides, un caractere de debut et un de fin, exemple : []");
			}

			repaint();
		}
	}

	// Ecouteur Bouton Souligne
	public class BoutonSouligneListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (FieldSouligne.getText().trim().equals("") == false && FieldSouligne.getText().trim().length() == 2) {
				FonctionSouligne(FieldSouligne.getText().charAt(0), FieldSouligne.getText().charAt(1));
				ChangementBarreEtat(" Ensemble " + FieldSouligne.getText().charAt(0) + " " + FieldSouligne.getText().charAt(1) + " souligne");
			} else {
				ChangementBarreEtat(" Veuillez rentrer des données valides, un caractère de début et un de fin, exemple : []");
			}

			repaint();
		}
	}

	// Ecouteur Bouton Recherche
	public class BoutonRechercheListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Only this check trims; the text searched keeps its spaces.
			if (FieldRecherche.getText().trim().equals("")) {
				ChangementBarreEtat(" Veuillez rentrer des données valides");
			} else {
				FonctionRecherche(FieldRecherche.getText());
			}
			repaint();
		}
	}

	// Ecouteur Bouton Rafraichir
	public class BoutonRafraichirListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			repaint();
		}
	}

	// Ecouteur Bouton Enlever
	public class BoutonEnleverListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			// Strips every style and highlight, keeps VTable in step with the plain text, and
			// re-wraps each row in the general tags only.
			for (int i = 0; i < TailleReelle; i++) {
				VTable.set(i, EnleverHtml((String) rowData[i][3]));
				rowData[i][3] = MettreHtml(VTable.get(i));
			}
			repaint();
		}
	}

	// Du menu Divers
	// Aide
	// Ecouteur APropos
	public class AProposListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Logiciel réalisé par Jean Dupont et Marie Martin | Laboratoire LPL & Projet OTIM | Version 1.1 | All Rights Reserved");
		}
	}

	// Ecouteur Mise en couleur
	public class MiseEncouleurListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Zone de saisie de texte la plus à gauche, pour mettre en couleur certains motifs (définis par deux caractères), liée au bouton a sa gauche");
		}
	}

	// Ecouteur Mise en gras
	public class MiseEnGrasListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Zone de saisie de texte centrale, pour mettre en gras certains motifs (définis par deux caractères), liée au bouton à sa gauche");
		}
	}

	// Ecouteur Mise en souligne
	public class MiseEnSouligneListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Zone de saisie de texte droite, pour souligner certains motifs (definis par deux caractères), liée au bouton à sa gauche");
		}
	}

	// Ecouteur Enlever
	public class EnleverListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Bouton pour enlever les mises en avant du texte (Couleur, Gras, Souligne), c'est la croix rouge situee en haut a droite");
		}
	}

	// Ecouteur Rafraichir
	public class RafraichirListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Bouton pour \"rafraichir\" la zone de texte en cas de probleme d'affichage, il est situe en haut a droite");
		}
	}

	// Ecouteur Recherche
	public class RechercheListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Zone de saisie de texte en bas a droite, utilisee pour rechercher des mots, liee au bouton a sa gauche");
		}
	}

	// Ecouteur Barre Etat
	public class MenuBarreEtatListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Zone de texte non editable renseignant sur les divers aspects du logiciel (c'est l'endroit ou vous lisez en ce moment même)");
		}
	}

	// Ecouteur Generalite
	public class GeneraliteListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Zone generale de lecture composee de 4 colonnes : Intervalle temps debut | Intervalle temps fin | Initiales | Ipu");
		}
	}

	// Ecouteurs Outils
	// Ecouteur Syntaxe
	public class AideSyntaxeListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ChangementBarreEtat(
					" Zone generale de lecture composee de 4 colonnes : Intervalle temps debut | Intervalle temps fin | Initiales | Ipu");
		}
	}

	public class SyntaxeListener implements ActionListener {

		Vector<C_Donnee> Dial1 = new Vector<C_Donnee>();
		Vector<C_Donnee> Dial2 = new Vector<C_Donnee>();

		/**
		 * Labels are saved first, so the external jar reads the current text from disk.
		 */
		public void actionPerformed(ActionEvent e) {
			Enregistrer(Dial1, Dial2);
			if (Fichier1 != null && Fichier2 == null) {
				try {
					// With a String array no shell is involved and each element is one argument,
					// so file names with spaces stay whole. The file's path is passed as input;
					// the output and log names, built from its name, are in the working directory.
					// The log is shown once the process has ended. The checker writes to the
					// editor's own console, so its output cannot fill a pipe and stop it.
					new ProcessBuilder(new String[] { "java", "-jar", "CompilateurTOE.jar", "-i", Chemin1, "-t", "1", "-o", "Output" + Fichier1,
							"-c", "FichierRegles", "-log", "FichierDesErreurDe" + Fichier1, "-b", "!" }).inheritIO().start().waitFor();
					// Affichage
					AreaErreurFichier1.setText(Files.readString(Paths.get("FichierDesErreurDe" + Fichier1)));
					Onglets.addTab(" Erreurs Syntaxe " + Fichier1, null, AreaErreurFichier1, null);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else if (Fichier1 != null && Fichier2 != null) {
				try {
					// Same call for each of the two files, each with its own output, log and tab.
					new ProcessBuilder(new String[] { "java", "-jar", "CompilateurTOE.jar", "-i", Chemin1, "-t", "1", "-o", "Output" + Fichier1,
							"-c", "FichierRegles", "-log", "FichierDesErreurDe" + Fichier1, "-b", "!" }).inheritIO().start().waitFor();
					// Affichage
					AreaErreurFichier1.setText(Files.readString(Paths.get("FichierDesErreurDe" + Fichier1)));
					Onglets.addTab(" Erreurs Syntaxe " + Fichier1, null, AreaErreurFichier1, null);
					new ProcessBuilder(new String[] { "java", "-jar", "CompilateurTOE.jar", "-i", Chemin2, "-t", "1", "-o", "Output" + Fichier2,
							"-c", "FichierRegles", "-log", "FichierDesErreurDe" + Fichier2, "-b", "!" }).inheritIO().start().waitFor();
					AreaErreurFichier2.setText(Files.readString(Paths.get("FichierDesErreurDe" + Fichier2)));
					Onglets.addTab(" Erreurs Syntaxe " + Fichier2, null, AreaErreurFichier2, null);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		}
	}

	public static void main(String[] args) throws Exception {
		new C_Interface();
	}

}
