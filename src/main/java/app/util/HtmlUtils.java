/*
 * Two independent single-pass transforms for HTML-derived text: decodeEntities replaces character
 * references with chars, and collapseWhitespace turns each whitespace run into one space. Both
 * walk the input with an index and append one char per step to a buffer, so the output is never
 * longer than the input. decodeEntities resolves names through the shared ENTITIES map, which the
 * static initializer fills once when the class is initialized. The char predicates at the end
 * decide where each reference or run begins and ends. Decoding before collapsing lets a decoded
 * space join a run: "a&#32; b" becomes "a  b", then "a b".
 */
package app.util;

import java.util.HashMap;

public class HtmlUtils {

	/**
	 * Maps an entity name to its char. Keys are case-sensitive, so "Agrave" and "agrave" are
	 * separate entries, and "&AMP;" finds nothing and stays as typed.
	 */
	public static final HashMap<String, Character> ENTITIES;

	public HtmlUtils() {

	}

	/**
	 * Copies the input but emits each maximal run of isWhitespace chars as a single ' '. Runs at
	 * either end are shortened, not removed: "  a\t\n b " becomes " a b ". Empty input returns "",
	 * and a null argument throws NullPointerException from s.length().
	 */
	public static String collapseWhitespace(String s) {
		int len = s.length();
		// A run of n whitespace chars emits one char, so len is an upper bound on the result's
		// size.
		StringBuffer buf = new StringBuffer(len);
		int i = 0;
		while (i < len) {
			// j starts one past i. For a non-whitespace char it stays there, so the loop advances
			// by exactly one.
			int j = i + 1;
			char c = s.charAt(i); 
			if (isWhitespace(c)) {
				// Skips the rest of the run, stopping at the first non-whitespace char or at the
				// end, so j lands where the next ordinary text begins.
				while (j < len && isWhitespace(s.charAt(j)))
					++j;
				// The whole run is emitted as one plain space, whatever mix of whitespace chars it
				// held.
				c = ' ';
			}
			buf.append(c);
			i = j;
		}
		return buf.toString();
	}

	/**
	 * Decodes named (&amp;), decimal (&#65;) and hex (&#x41;) references. A reference is replaced
	 * only when it ends in ';' and resolves. Otherwise the '&' is copied and scanning resumes at
	 * the very next char, so the rest passes through unchanged. Example: "a&lt;b&foo;" becomes
	 * "a<b&foo;".
	 */
	public static String decodeEntities(String s) {
		int len = s.length();
		// Each step consumes one or more chars but emits exactly one, so len is an upper bound on
		// the result.
		StringBuffer buf = new StringBuffer(len);
		int i = 0;
		while (i < len) {
			// By default the current char is emitted and the scan moves one step. Only a complete,
			// resolvable reference overwrites ec and moves nexti past its ';', so every failed
			// match ends up copying the '&' alone.
			int nexti = i + 1;
			char ec = s.charAt(i);
			// A '&' as the last char has nothing after it and is copied as is.
			if (ec == '&' && nexti < len) {
				int j = nexti + 1;
				char ec2 = s.charAt(nexti);
				// After "&#", an x or X selects the hex form and a digit selects the decimal form.
				// Anything else, such as "&#;" or "&#a;", leaves the '&' undecoded.
				if (ec2 == '#') {
					if (j < len) {
						int k = j + 1;
						ec2 = s.charAt(j);
						if (ec2 == 'x' || ec2 == 'X') {
							if (k < len) {
								// k is the first hex digit. It is checked before the loop, which
								// starts one further on at hexStart, so "&#x;" with no digits
								// never decodes.
								int hexStart = k + 1;
								char tec = s.charAt(k);
								if (isHexDigit(tec)) {
									// Scans to the first non-hex char. If the string ends while
									// still in digits, as in "&#x41", nothing is decoded.
									for (int l = hexStart; l < len; ++l) {
										tec = s.charAt(l);
										if (!isHexDigit(tec)) {
											// Only a ';' completes the reference: "&#x41 " stops
											// at the space and stays as typed.
											if (tec == ';') {
												try {
													// The digits run from k up to the ';' at l. Example:
													// "&#x41;" parses "41" base 16 to 65, giving 'A'.
													// Values of 65536 or more do not fit in a char and
													// stay undecoded. Digit runs too long for an int
													// make parseInt throw and also stay undecoded.
													int num = Integer.parseInt(s
															.substring(k, l),
															16);
													if (num >= 0 && num < 65536) {
														ec = (char) num;
														nexti = l + 1;
													}
												} catch (NumberFormatException e) {
													// not a valid number: keep the '&' literally
												}
											}
											// The scan ends at the first non-hex char whether or
											// not it decoded. For "&#x41;" nexti becomes 6, so
											// scanning resumes just after the ';'.
											break;
										}
									}

								}
							}
						} else if (isDigit(ec2)) {
							// The char at j is the first decimal digit, already checked by the
							// else-if. The scan therefore begins at k, and the digits span j up to
							// the terminator.
							for (int pos = k; pos < len; ++pos) {
								ec2 = s.charAt(pos);
								if (!isDigit(ec2)) {
									if (ec2 == ';') {
										// Example: "&#65;" gives digits = "65", which decodes to 'A'.
										String digits = s.substring(j, pos);
										try {
											// Leading zeros are fine: "&#0065;" parses to 65. A
											// digit run too long for an int, such as
											// "&#99999999999;", makes parseInt throw, and the '&'
											// is kept.
											int num = Integer.parseInt(digits);
											// Zero is accepted, so "&#0;" emits a NUL char. Values
											// of 65536 or more are left undecoded.
											if (num >= 0 && num < 65536) {
												ec = (char) num;
												nexti = pos + 1;
											}
										} catch (NumberFormatException e) {
											// not a valid number: keep the '&' literally
										}
									}
									// As in the hex branch, the first non-digit ends the scan,
									// decoded or not.
									break;
								}
							}

						}
					}
				} else if (isAsciiLetter(ec2)) {
					// A named reference starts with an ASCII letter at nexti, and letters or
					// digits may follow. That is what lets names such as "sup2" and "frac14"
					// match.
					for (int k = j; k < len; ++k) {
						ec2 = s.charAt(k);
						if (!isAlphaNumeric(ec2)) {
							if (ec2 == ';') {
								// t is the text between '&' and ';', for example "lt" for "&lt;".
								String t = s.substring(nexti, k);
								Character lec = ENTITIES.get(t);
								if (lec != null) {
									ec = lec.charValue();
									nexti = k + 1;
								}
							}
							break;
						}
					}

				}
			}
			// Exactly one char is appended per iteration: either the original char or the decoded
			// one.
			buf.append(ec);
			// i jumps past a decoded reference's ';' and decoded output is never rescanned, so
			// "&amp;lt;" becomes "&lt;" rather than "<".
			i = nexti;
		}
		return buf.toString();
	}

	static {
		// Runs once during class initialization, so the map is complete before any call to
		// decodeEntities can read it.
		ENTITIES = new HashMap<String, Character>();
		ENTITIES.put("quot", new Character('"'));
		ENTITIES.put("amp", new Character('&'));
		ENTITIES.put("apos", new Character('\''));
		ENTITIES.put("lt", new Character('<'));
		ENTITIES.put("gt", new Character('>'));
		// From here the values are octal escapes rising by one per line up to '\377', one name per
		// line.
		ENTITIES.put("nbsp", new Character('\240'));
		ENTITIES.put("iexcl", new Character('\241'));
		ENTITIES.put("cent", new Character('\242'));
		ENTITIES.put("pound", new Character('\243'));
		ENTITIES.put("curren", new Character('\244'));
		ENTITIES.put("yen", new Character('\245'));
		ENTITIES.put("brvbar", new Character('\246'));
		ENTITIES.put("sect", new Character('\247'));
		ENTITIES.put("uml", new Character('\250'));
		ENTITIES.put("copy", new Character('\251'));
		ENTITIES.put("ordf", new Character('\252'));
		ENTITIES.put("laquo", new Character('\253'));
		ENTITIES.put("not", new Character('\254'));
		ENTITIES.put("shy", new Character('\255'));
		ENTITIES.put("reg", new Character('\256'));
		ENTITIES.put("macr", new Character('\257'));
		ENTITIES.put("deg", new Character('\260'));
		ENTITIES.put("plusmn", new Character('\261'));
		ENTITIES.put("sup2", new Character('\262'));
		ENTITIES.put("sup3", new Character('\263'));
		ENTITIES.put("acute", new Character('\264'));
		ENTITIES.put("micro", new Character('\265'));
		ENTITIES.put("para", new Character('\266'));
		ENTITIES.put("middot", new Character('\267'));
		ENTITIES.put("cedil", new Character('\270'));
		ENTITIES.put("sup1", new Character('\271'));
		ENTITIES.put("ordm", new Character('\272'));
		ENTITIES.put("raquo", new Character('\273'));
		ENTITIES.put("frac14", new Character('\274'));
		ENTITIES.put("frac12", new Character('\275'));
		ENTITIES.put("frac34", new Character('\276'));
		ENTITIES.put("iquest", new Character('\277'));
		ENTITIES.put("Agrave", new Character('\300'));
		ENTITIES.put("Aacute", new Character('\301'));
		ENTITIES.put("Acirc", new Character('\302'));
		ENTITIES.put("Atilde", new Character('\303'));
		ENTITIES.put("Auml", new Character('\304'));
		ENTITIES.put("Aring", new Character('\305'));
		ENTITIES.put("AElig", new Character('\306'));
		ENTITIES.put("Ccedil", new Character('\307'));
		ENTITIES.put("Egrave", new Character('\310'));
		ENTITIES.put("Eacute", new Character('\311'));
		ENTITIES.put("Ecirc", new Character('\312'));
		ENTITIES.put("Euml", new Character('\313'));
		ENTITIES.put("Igrave", new Character('\314'));
		ENTITIES.put("Iacute", new Character('\315'));
		ENTITIES.put("Icirc", new Character('\316'));
		ENTITIES.put("Iuml", new Character('\317'));
		ENTITIES.put("ETH", new Character('\320'));
		ENTITIES.put("Ntilde", new Character('\321'));
		ENTITIES.put("Ograve", new Character('\322'));
		ENTITIES.put("Oacute", new Character('\323'));
		ENTITIES.put("Ocirc", new Character('\324'));
		ENTITIES.put("Otilde", new Character('\325'));
		ENTITIES.put("Ouml", new Character('\326'));
		ENTITIES.put("times", new Character('\327'));
		ENTITIES.put("Oslash", new Character('\330'));
		ENTITIES.put("Ugrave", new Character('\331'));
		ENTITIES.put("Uacute", new Character('\332'));
		ENTITIES.put("Ucirc", new Character('\333'));
		ENTITIES.put("Uuml", new Character('\334'));
		ENTITIES.put("Yacute", new Character('\335'));
		ENTITIES.put("THORN", new Character('\336'));
		ENTITIES.put("szlig", new Character('\337'));
		ENTITIES.put("agrave", new Character('\340'));
		ENTITIES.put("aacute", new Character('\341'));
		ENTITIES.put("acirc", new Character('\342'));
		ENTITIES.put("atilde", new Character('\343'));
		ENTITIES.put("auml", new Character('\344'));
		ENTITIES.put("aring", new Character('\345'));
		ENTITIES.put("aelig", new Character('\346'));
		ENTITIES.put("ccedil", new Character('\347'));
		ENTITIES.put("egrave", new Character('\350'));
		ENTITIES.put("eacute", new Character('\351'));
		ENTITIES.put("ecirc", new Character('\352'));
		ENTITIES.put("euml", new Character('\353'));
		ENTITIES.put("igrave", new Character('\354'));
		ENTITIES.put("iacute", new Character('\355'));
		ENTITIES.put("icirc", new Character('\356'));
		ENTITIES.put("iuml", new Character('\357'));
		ENTITIES.put("eth", new Character('\360'));
		ENTITIES.put("ntilde", new Character('\361'));
		ENTITIES.put("ograve", new Character('\362'));
		ENTITIES.put("oacute", new Character('\363'));
		ENTITIES.put("ocirc", new Character('\364'));
		ENTITIES.put("otilde", new Character('\365'));
		ENTITIES.put("ouml", new Character('\366'));
		ENTITIES.put("divide", new Character('\367'));
		ENTITIES.put("oslash", new Character('\370'));
		ENTITIES.put("ugrave", new Character('\371'));
		ENTITIES.put("uacute", new Character('\372'));
		ENTITIES.put("ucirc", new Character('\373'));
		ENTITIES.put("uuml", new Character('\374'));
		ENTITIES.put("yacute", new Character('\375'));
		ENTITIES.put("thorn", new Character('\376'));
		ENTITIES.put("yuml", new Character('\377'));
		ENTITIES.put("OElig", new Character('\u0152'));
		ENTITIES.put("oelig", new Character('\u0153'));
		ENTITIES.put("Scaron", new Character('\u0160'));
		ENTITIES.put("scaron", new Character('\u0161'));
		ENTITIES.put("fnof", new Character('\u0192'));
		ENTITIES.put("circ", new Character('\u02C6'));
		ENTITIES.put("tilde", new Character('\u02DC'));
		ENTITIES.put("Alpha", new Character('\u0391'));
		ENTITIES.put("Beta", new Character('\u0392'));
		ENTITIES.put("Gamma", new Character('\u0393'));
		ENTITIES.put("Delta", new Character('\u0394'));
		ENTITIES.put("Epsilon", new Character('\u0395'));
		ENTITIES.put("Zeta", new Character('\u0396'));
		ENTITIES.put("Eta", new Character('\u0397'));
		ENTITIES.put("Theta", new Character('\u0398'));
		ENTITIES.put("Iota", new Character('\u0399'));
		ENTITIES.put("Kappa", new Character('\u039A'));
		ENTITIES.put("Lambda", new Character('\u039B'));
		ENTITIES.put("Mu", new Character('\u039C'));
		ENTITIES.put("Nu", new Character('\u039D'));
		ENTITIES.put("Xi", new Character('\u039E'));
		ENTITIES.put("Omicron", new Character('\u039F'));
		ENTITIES.put("Pi", new Character('\u03A0'));
		ENTITIES.put("Rho", new Character('\u03A1'));
		ENTITIES.put("Sigma", new Character('\u03A3'));
		ENTITIES.put("Tau", new Character('\u03A4'));
		ENTITIES.put("Upsilon", new Character('\u03A5'));
		ENTITIES.put("Phi", new Character('\u03A6'));
		ENTITIES.put("Chi", new Character('\u03A7'));
		ENTITIES.put("Psi", new Character('\u03A8'));
		ENTITIES.put("Omega", new Character('\u03A9'));
		ENTITIES.put("alpha", new Character('\u03B1'));
		ENTITIES.put("beta", new Character('\u03B2'));
		ENTITIES.put("gamma", new Character('\u03B3'));
		ENTITIES.put("delta", new Character('\u03B4'));
		ENTITIES.put("epsilon", new Character('\u03B5'));
		ENTITIES.put("zeta", new Character('\u03B6'));
		ENTITIES.put("eta", new Character('\u03B7'));
		ENTITIES.put("theta", new Character('\u03B8'));
		ENTITIES.put("iota", new Character('\u03B9'));
		ENTITIES.put("kappa", new Character('\u03BA'));
		ENTITIES.put("lambda", new Character('\u03BB'));
		ENTITIES.put("mu", new Character('\u03BC'));
		ENTITIES.put("nu", new Character('\u03BD'));
		ENTITIES.put("xi", new Character('\u03BE'));
		ENTITIES.put("omicron", new Character('\u03BF'));
		ENTITIES.put("pi", new Character('\u03C0'));
		ENTITIES.put("rho", new Character('\u03C1'));
		ENTITIES.put("sigmaf", new Character('\u03C2'));
		ENTITIES.put("sigma", new Character('\u03C3'));
		ENTITIES.put("tau", new Character('\u03C4'));
		ENTITIES.put("upsilon", new Character('\u03C5'));
		ENTITIES.put("phi", new Character('\u03C6'));
		ENTITIES.put("chi", new Character('\u03C7'));
		ENTITIES.put("psi", new Character('\u03C8'));
		ENTITIES.put("omega", new Character('\u03C9'));
		ENTITIES.put("thetasym", new Character('\u03D1'));
		ENTITIES.put("upsih", new Character('\u03D2'));
		ENTITIES.put("piv", new Character('\u03D6'));
		ENTITIES.put("ensp", new Character('\u2002'));
		ENTITIES.put("emsp", new Character('\u2003'));
		ENTITIES.put("thinsp", new Character('\u2009'));
		ENTITIES.put("zwnj", new Character('\u200C'));
		ENTITIES.put("zwj", new Character('\u200D'));
		ENTITIES.put("lrm", new Character('\u200E'));
		ENTITIES.put("rlm", new Character('\u200F'));
		ENTITIES.put("ndash", new Character('\u2013'));
		ENTITIES.put("mdash", new Character('\u2014'));
		ENTITIES.put("lsquo", new Character('\u2018'));
		ENTITIES.put("rsquo", new Character('\u2019'));
		ENTITIES.put("sbquo", new Character('\u201A'));
		ENTITIES.put("ldquo", new Character('\u201C'));
		ENTITIES.put("rdquo", new Character('\u201D'));
		ENTITIES.put("bdquo", new Character('\u201E'));
		ENTITIES.put("dagger", new Character('\u2020'));
		ENTITIES.put("Dagger", new Character('\u2021'));
		ENTITIES.put("bull", new Character('\u2022'));
		ENTITIES.put("hellip", new Character('\u2026'));
		ENTITIES.put("permil", new Character('\u2030'));
		ENTITIES.put("prime", new Character('\u2032'));
		ENTITIES.put("Prime", new Character('\u2033'));
		ENTITIES.put("lsaquo", new Character('\u2039'));
		ENTITIES.put("rsaquo", new Character('\u203A'));
		ENTITIES.put("oline", new Character('\u203E'));
		ENTITIES.put("frasl", new Character('\u2044'));
		ENTITIES.put("euro", new Character('\u20AC'));
		ENTITIES.put("image", new Character('\u2111'));
		ENTITIES.put("weierp", new Character('\u2118'));
		ENTITIES.put("real", new Character('\u211C'));
		ENTITIES.put("trade", new Character('\u2122'));
		ENTITIES.put("alefsym", new Character('\u2135'));
		ENTITIES.put("larr", new Character('\u2190'));
		ENTITIES.put("uarr", new Character('\u2191'));
		ENTITIES.put("rarr", new Character('\u2192'));
		ENTITIES.put("darr", new Character('\u2193'));
		ENTITIES.put("harr", new Character('\u2194'));
		ENTITIES.put("crarr", new Character('\u21B5'));
		ENTITIES.put("lArr", new Character('\u21D0'));
		ENTITIES.put("uArr", new Character('\u21D1'));
		ENTITIES.put("rArr", new Character('\u21D2'));
		ENTITIES.put("dArr", new Character('\u21D3'));
		ENTITIES.put("hArr", new Character('\u21D4'));
		ENTITIES.put("forall", new Character('\u2200'));
		ENTITIES.put("part", new Character('\u2202'));
		ENTITIES.put("exist", new Character('\u2203'));
		ENTITIES.put("empty", new Character('\u2205'));
		ENTITIES.put("nabla", new Character('\u2207'));
		ENTITIES.put("isin", new Character('\u2208'));
		ENTITIES.put("notin", new Character('\u2209'));
		ENTITIES.put("ni", new Character('\u220B'));
		ENTITIES.put("prod", new Character('\u220F'));
		ENTITIES.put("sum", new Character('\u2211'));
		ENTITIES.put("minus", new Character('\u2212'));
		ENTITIES.put("lowast", new Character('\u2217'));
		ENTITIES.put("radic", new Character('\u221A'));
		ENTITIES.put("prop", new Character('\u221D'));
		ENTITIES.put("infin", new Character('\u221E'));
		ENTITIES.put("ang", new Character('\u2220'));
		ENTITIES.put("and", new Character('\u2227'));
		ENTITIES.put("or", new Character('\u2228'));
		ENTITIES.put("cap", new Character('\u2229'));
		ENTITIES.put("cup", new Character('\u222A'));
		ENTITIES.put("int", new Character('\u222B'));
		ENTITIES.put("there4", new Character('\u2234'));
		ENTITIES.put("sim", new Character('\u223C'));
		ENTITIES.put("cong", new Character('\u2245'));
		ENTITIES.put("asymp", new Character('\u2248'));
		ENTITIES.put("ne", new Character('\u2260'));
		ENTITIES.put("equiv", new Character('\u2261'));
		ENTITIES.put("le", new Character('\u2264'));
		ENTITIES.put("ge", new Character('\u2265'));
		ENTITIES.put("sub", new Character('\u2282'));
		ENTITIES.put("sup", new Character('\u2283'));
		ENTITIES.put("nsub", new Character('\u2284'));
		ENTITIES.put("sube", new Character('\u2286'));
		ENTITIES.put("supe", new Character('\u2287'));
		ENTITIES.put("oplus", new Character('\u2295'));
		ENTITIES.put("otimes", new Character('\u2297'));
		ENTITIES.put("perp", new Character('\u22A5'));
		ENTITIES.put("sdot", new Character('\u22C5'));
		ENTITIES.put("lceil", new Character('\u2308'));
		ENTITIES.put("rceil", new Character('\u2309'));
		ENTITIES.put("lfloor", new Character('\u230A'));
		ENTITIES.put("rfloor", new Character('\u230B'));
		ENTITIES.put("lang", new Character('\u2329'));
		ENTITIES.put("rang", new Character('\u232A'));
		ENTITIES.put("loz", new Character('\u25CA'));
		ENTITIES.put("spades", new Character('\u2660'));
		ENTITIES.put("clubs", new Character('\u2663'));
		ENTITIES.put("hearts", new Character('\u2665'));
		ENTITIES.put("diams", new Character('\u2666'));
	}

	/**
	 * ASCII only. Any other Unicode digit counts as a non-digit and ends a decimal reference scan.
	 */
	public static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Accepts 0-9, a-f and A-F. Every char it accepts is a valid base-16 digit for
	 * Integer.parseInt.
	 */
	public static boolean isHexDigit(char c) {
		return isHexLetter(c) || isDigit(c);
	}

	/**
	 * && binds tighter than ||, so this tests two separate ranges: lower-case a-f or upper-case
	 * A-F.
	 */
	public static boolean isHexLetter(char c) {
		return c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F';
	}

	/**
	 * Only A-Z and a-z count, so an accented letter cannot start a named reference.
	 */
	public static boolean isAsciiLetter(char c) {
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
	}

	/**
	 * Decides where a named reference ends: the first char outside A-Z, a-z and 0-9 ends the name.
	 */
	public static boolean isAlphaNumeric(char chr) {
		return isAsciiLetter(chr) || isDigit(chr);
	}

	/**
	 * Besides ASCII spaces, U+200B counts as whitespace. '\240' does not, so a decoded "&nbsp;"
	 * survives collapseWhitespace.
	 */
	public static boolean isWhitespace(char c) {
		// Vertical tab and other Unicode space chars are not in this set, so they pass through
		// collapseWhitespace unchanged.
		return c == ' ' || c == '\r' || c == '\n' || c == '\t' || c == '\f'
				|| c == '\u200B';
	}
}
