/*
 * Reads and writes Praat TextGrid files in the long text format, keeping every tier in memory.
 * readFromTextGrid decodes the file and collects every value that follows an "=" into one flat
 * list, in file order. It then walks that list with a cursor, so each count it reads (tiers, then
 * objects per tier) decides how many values come next. writeToLongTextGrid rebuilds the same
 * layout from the stored tiers. Between the two, callers reach objects by a tier index and an
 * object index, both from 0, to read bounds and labels, find an interval by its exact bounds or
 * change a label.
 */
package Package;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Classe qui gere un TextGrid de Praat : toutes ses tiers, lues et ecrites au format texte long
public class C_TextGrid {

	// Une tier : sa classe (IntervalTier ou TextTier), son nom, ses bornes et ses objets.
	// Pour une TextTier, chaque point est un objet dont le debut et la fin valent le temps du point
	private class C_Tier {
		String classe;
		String nom;
		double xmin;
		double xmax;
		/**
		 * Objects in file order, so object j is interval or point j+1 of the tier in the file.
		 */
		Vector<C_Objet> objets = new Vector<C_Objet>();
	}

	// Valeur qui suit un " = " : une chaine entre guillemets (les "" y valent un guillemet) ou un mot
	private static final Pattern VALEUR = Pattern.compile("=\\s*(\"[^\"]*(?:\"\"[^\"]*)*\"|\\S+)");

	/**
	 * Bounds of the whole grid, taken from the values that follow the header.
	 */
	private double xmin;
	private double xmax;
	/**
	 * Tier 0 is item [1] of the file.
	 */
	private Vector<C_Tier> tiers = new Vector<C_Tier>();

	// Lecture d'un TextGrid au format texte long, en UTF-8 ou en UTF-16 s'il commence par un BOM
	public void readFromTextGrid(String chemin) throws IOException, EXC_badFileFormat {
		// Whatever an earlier read stored is dropped first, so a second read never mixes the tiers
		// of two files.
		tiers.clear();
		xmin = 0;
		xmax = 0;
		byte[] octets = Files.readAllBytes(Paths.get(chemin));
		Charset codage = StandardCharsets.UTF_8;
		// The & 0xFF turns the signed bytes into 0..255 so they compare with 0xFE and 0xFF; a file
		// without a UTF-16 byte order mark is decoded as UTF-8.
		if (octets.length >= 2 && (octets[0] & 0xFF) == 0xFE && (octets[1] & 0xFF) == 0xFF)
			codage = StandardCharsets.UTF_16BE;
		else if (octets.length >= 2 && (octets[0] & 0xFF) == 0xFF && (octets[1] & 0xFF) == 0xFE)
			codage = StandardCharsets.UTF_16LE;
		// CRLF line ends become \n, so the two-line header test below also passes on files saved
		// with Windows line ends.
		String texte = new String(octets, codage).replace("\r\n", "\n");
		// This removes a UTF-8 BOM, and also the UTF-16 BOM, which the UTF_16BE and UTF_16LE
		// decoders keep as a U+FEFF character.
		if (texte.startsWith("\uFEFF"))
			texte = texte.substring(1);
		if (!texte.startsWith("File type = \"ooTextFile\"\nObject class = \"TextGrid\"\n"))
			throw new EXC_badFileFormat("Le fichier " + chemin + " n'est pas un TextGrid au format texte long");

		// Les valeurs, dans l'ordre du fichier, apres les deux lignes d'en-tete
		Vector<String> valeurs = new Vector<String>();
		// find resumes after the end of the previous match, so an "=" inside a quoted label such
		// as "il a dit ""oui"" = é" is taken in by that label's match and never starts a value of
		// its own. Lines without "=", such as "tiers? <exists>" or "intervals [1]:", give no
		// value.
		Matcher m = VALEUR.matcher(texte);
		while (m.find())
			valeurs.add(m.group(1));
		try {
			// Values 0 and 1 come from the two header lines, so the grid's xmin is value 2, xmax
			// value 3 and the tier count, when there is one, value 4.
			int v = 2;
			xmin = Double.parseDouble(valeurs.get(v++));
			xmax = Double.parseDouble(valeurs.get(v++));
			// "tiers? <absent>" : aucune tier, donc plus aucune valeur
			int nbTiers = v < valeurs.size() ? Integer.parseInt(valeurs.get(v++)) : 0;
			for (int i = 0; i < nbTiers; i++) {
				C_Tier tier = new C_Tier();
				tier.classe = texteDe(valeurs.get(v++));
				tier.nom = texteDe(valeurs.get(v++));
				tier.xmin = Double.parseDouble(valeurs.get(v++));
				tier.xmax = Double.parseDouble(valeurs.get(v++));
				// After this count, each interval takes three values (xmin, xmax, text) and each
				// point two (number, mark).
				int nbObjets = Integer.parseInt(valeurs.get(v++));
				for (int j = 0; j < nbObjets; j++) {
					double debut = Double.parseDouble(valeurs.get(v++));
					// Un point de TextTier n'a qu'un temps, qui sert de debut et de fin
					double fin = tier.classe.equals("TextTier") ? debut : Double.parseDouble(valeurs.get(v++));
					tier.objets.add(new C_Objet(debut, fin, texteDe(valeurs.get(v++))));
				}
				tiers.add(tier);
			}
		} catch (RuntimeException e) {
			// A missing value (Vector.get past the end), a number that does not parse or a label
			// without quotes all arrive here as RuntimeException; the tiers read so far are
			// dropped, so no half-read grid is kept.
			tiers.clear();
			throw new EXC_badFileFormat("Le fichier " + chemin + " est un TextGrid illisible : " + e);
		}
	}

	// Enleve les guillemets d'une valeur texte, et "" redevient "
	private static String texteDe(String valeur) {
		// A bare word where a label is expected, such as a number, fails here, and the read then
		// reports the whole file as unreadable.
		if (valeur.length() < 2 || !valeur.startsWith("\"") || !valeur.endsWith("\""))
			throw new IllegalArgumentException("texte attendu : " + valeur);
		// Only the outer pair of quotes is removed: "il a dit ""oui""" gives il a dit "oui".
		return valeur.substring(1, valeur.length() - 1).replace("\"\"", "\"");
	}

	/**
	 * Tier and object indices count from 0; an index out of range ends in the
	 * IndexOutOfBoundsException of Vector.get.
	 */
	public int getSize(int tier) {
		return tiers.get(tier).objets.size();
	}

	public String getLabel(int tier, int j) {
		return tiers.get(tier).objets.get(j).getLabel();
	}

	public double getStart(int tier, int j) {
		return tiers.get(tier).objets.get(j).getStart();
	}

	public double getEnd(int tier, int j) {
		return tiers.get(tier).objets.get(j).getEnd();
	}

	// Indice de l'intervalle qui a exactement ces bornes, -1 s'il n'y en a pas
	public int find(int tier, double debut, double fin) {
		Vector<C_Objet> objets = tiers.get(tier).objets;
		for (int j = 0; j < objets.size(); j++) {
			// Bounds are compared with == and no tolerance: 0.3 does not find an interval that
			// ends at 0.30000000000000004. The first match in file order wins.
			if (objets.get(j).getStart() == debut && objets.get(j).getEnd() == fin)
				return j;
		}
		return -1;
	}

	public void setLabel(int tier, int index, String label) {
		tiers.get(tier).objets.get(index).setLabel(label);
	}

	// Ecriture de tout le TextGrid au format texte long de Praat, en UTF-8
	public void writeToLongTextGrid(String chemin) throws IOException {
		StringBuilder s = new StringBuilder();
		s.append("File type = \"ooTextFile\"\nObject class = \"TextGrid\"\n\n");
		s.append("xmin = ").append(nombre(xmin)).append(" \nxmax = ").append(nombre(xmax)).append(" \n");
		// An empty grid gets "tiers? <absent>" and no size line; readFromTextGrid reads it back as
		// zero tiers because no value follows xmax.
		if (tiers.isEmpty()) {
			s.append("tiers? <absent> \n");
		} else {
			s.append("tiers? <exists> \nsize = ").append(tiers.size()).append(" \nitem []: \n");
		}
		for (int i = 0; i < tiers.size(); i++) {
			C_Tier tier = tiers.get(i);
			// Points are written as number and mark only; the end is not written, since reading
			// sets it equal to the start.
			boolean points = tier.classe.equals("TextTier");
			String sorte = points ? "points" : "intervals";
			s.append("    item [").append(i + 1).append("]:\n");
			s.append("        class = ").append(guillemets(tier.classe)).append(" \n");
			s.append("        name = ").append(guillemets(tier.nom)).append(" \n");
			s.append("        xmin = ").append(nombre(tier.xmin)).append(" \n");
			s.append("        xmax = ").append(nombre(tier.xmax)).append(" \n");
			s.append("        ").append(sorte).append(": size = ").append(tier.objets.size()).append(" \n");
			for (int j = 0; j < tier.objets.size(); j++) {
				C_Objet objet = tier.objets.get(j);
				s.append("        ").append(sorte).append(" [").append(j + 1).append("]:\n");
				if (points) {
					s.append("            number = ").append(nombre(objet.getStart())).append(" \n");
					s.append("            mark = ").append(guillemets(objet.getLabel())).append(" \n");
				} else {
					s.append("            xmin = ").append(nombre(objet.getStart())).append(" \n");
					s.append("            xmax = ").append(nombre(objet.getEnd())).append(" \n");
					s.append("            text = ").append(guillemets(objet.getLabel())).append(" \n");
				}
			}
		}
		// The output is UTF-8 without a BOM, whatever encoding the file was read in.
		Files.write(Paths.get(chemin), s.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String guillemets(String texte) {
		// The inverse of texteDe: each quote is doubled, so a label that holds quotes or " = "
		// reads back unchanged.
		return "\"" + texte.replace("\"", "\"\"") + "\"";
	}

	// Le plus court nombre decimal qui redonne le meme double a la lecture, sans exposant
	private static String nombre(double x) {
		// For example 2.0 gives "2", 0.0 gives "0", 2.5 stays "2.5", and 1.0E-7 gives "0.0000001"
		// instead of an exponent.
		return java.math.BigDecimal.valueOf(x).stripTrailingZeros().toPlainString();
	}
}
