// Remplacant de CompilateurTOE.jar, le verificateur de syntaxe externe, qu'on ne peut pas avoir ici.
// Il prend les memes arguments (-i fichier -t tier -o sortie -c regles -log journal -b marque), lit
// le TextGrid donne par -i et verifie seulement les (), [] et {} des textes de la tier -t (comptee
// a partir de 1) : le journal -log a une ligne par intervalle fautif, et rien d'autre. -o, -c et -b
// sont acceptes, et rien n'y est lu.
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;

import Package.C_TextGrid;

public class CompilateurTOE {

	public static void main(String[] args) throws Exception {
		String entree = null;
		String journal = null;
		int tier = 1;
		for (int a = 0; a + 1 < args.length; a += 2) {
			if (args[a].equals("-i"))
				entree = args[a + 1];
			else if (args[a].equals("-t"))
				tier = Integer.parseInt(args[a + 1]);
			else if (args[a].equals("-log"))
				journal = args[a + 1];
		}
		C_TextGrid grille = new C_TextGrid();
		grille.readFromTextGrid(entree);
		StringBuilder erreurs = new StringBuilder();
		for (int j = 0; j < grille.getSize(tier - 1); j++) {
			String texte = grille.getLabel(tier - 1, j);
			String faute = verifier(texte);
			if (faute != null)
				erreurs.append("Intervalle " + (j + 1) + " [" + grille.getStart(tier - 1, j) + " - " + grille.getEnd(tier - 1, j) + "] \""
						+ texte + "\" : " + faute + "\n");
		}
		Files.write(Paths.get(journal), erreurs.toString().getBytes(StandardCharsets.UTF_8));
	}

	// Ce qui ne va pas dans les (), [] et {} d'un texte, ou null s'ils sont equilibres et bien imbriques
	static String verifier(String texte) {
		String ouvrants = "([{";
		String fermants = ")]}";
		Deque<Character> pile = new ArrayDeque<Character>();
		for (int k = 0; k < texte.length(); k++) {
			char c = texte.charAt(k);
			if (ouvrants.indexOf(c) >= 0) {
				pile.push(c);
			} else if (fermants.indexOf(c) >= 0) {
				if (pile.isEmpty())
					return "'" + c + "' sans ouvrant, caractere " + (k + 1);
				char o = pile.pop();
				if (ouvrants.indexOf(o) != fermants.indexOf(c))
					return "'" + c + "' ferme '" + o + "', caractere " + (k + 1);
			}
		}
		return pile.isEmpty() ? null : "'" + pile.peek() + "' non ferme";
	}
}
