package br.com.norvolin.modulofinanceiro.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class UtilsLib {

    /**
     * Only the leading yyyy-MM-dd part is read: the T becomes a space, and SimpleDateFormat.parse
     * stops after the date and ignores any time that follows. So an ISO timestamp of the form
     * yyyy-MM-ddThh:mm:ss comes out as dd/MM/yyyy. Unparseable or null input is caught and yields
     * null.
     */
    public static String formatarData(String dataString){
        try {
            SimpleDateFormat entrada = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat saida = new SimpleDateFormat("dd/MM/yyyy");
            Date data = entrada.parse( dataString.replace( "T", " " ) );

            return saida.format(data);
        } catch(Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Sentinel that getIdCartao returns when no brand matches, and the exclusive lower bound
     * checked by getBandeiraCartao.
     */
    public static final int INVALID = -1;

    // Index corresponding to card type in cardNames
    public static final int VISA = 0;
    public static final int MASTERCARD = 1;
    public static final int AMERICAN_EXPRESS = 2;
    public static final int EN_ROUTE = 3;
    public static final int DINERS_CLUB = 4;
    public static final int HIPERCARD = 5;
    public static final int ELO = 6;
    public static final int JCB = 7;
    public static final int AURA = 8;
    public static final int DISCOVER = 9;

    // Names of card types
    private static final String[] cardNames = { "Visa", "Mastercard",
            "American Express", "En Route", "Diner's CLub/Carte Blanche", "Hipercard", "Elo", "JCB", "Aura", "Discover" };

    /**
     * Gera o token intercalando o token e o MD5 da chave, ambos em Base64 e completados com digitos aleatorios
     */
    public static String criptografarToken(String token, String chaveAplicacao) {
        if(token == null) return null;
        // The key is replaced by its 32-character lowercase hex MD5, whose Base64 form is always
        // 44 characters, so the key half gets a space plus 5 random digits.
        String chave = md5(chaveAplicacao);
        String tokenBase64 = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
        String chaveBase64 = Base64.encodeToString(chave.getBytes(), Base64.NO_WRAP);
        // Each half is brought to exactly 50 characters: its Base64 text, one space, then 50 -
        // length - 1 random digits. For a 20-character token Base64 that is 20 + 1 + 29 = 50. The
        // layout assumes the token's Base64 is shorter than 50 characters.
        int padding = 50;
        int charsAFaltar1 = padding - tokenBase64.length();
        int charsAFaltar2 = padding - chaveBase64.length();
        StringBuilder token1 = new StringBuilder(tokenBase64);
        StringBuilder token2 = new StringBuilder(chaveBase64);
        // The Base64 alphabet has no space, so this space separates the encoded text from the
        // digit filler.
        token1.append(" ");
        token2.append(" ");

        // SecureRandom supplies the filler as decimal digits 0 to 9.
        Random gerador = new SecureRandom();
        for(int i = 0; i < charsAFaltar1 - 1; i++){
            token1.append(gerador.nextInt(10));
        }
        for(int i = 0; i < charsAFaltar2 - 1; i++){
            token2.append(gerador.nextInt(10));
        }
        StringBuilder controlToken = new StringBuilder();

        // Characters alternate token, key, token, key and so on, giving 100 characters; the Base64
        // of those 100 bytes is 136 characters long.
        for(int i = 0; i < padding; i++){
            controlToken.append(token1.charAt(i));
            controlToken.append(token2.charAt(i));
        }
        return Base64.encodeToString(controlToken.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * Criptografa a string recebida no parametro em MD5
     */
    private static String md5(String texto) {
        // Returns null only if the platform has no MD5 provider; otherwise hashes texto's bytes in
        // the default charset.
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        md.update(texto.getBytes());
        byte[] digest = md.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xFF stops negative bytes from sign-extending (byte -1 gives "ff"), and
            // the loop left-pads single digits (0x0A gives "0a"), so the result is always 32 hex
            // characters.
            String hex = Integer.toHexString(b & 0xFF);
            while (hex.length() < 2) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * @return Retorna o nome do dispositivo
     */
    public static String consultarNomeDispositivo() {
        // When the model already begins with the manufacturer, only the capitalized model is used,
        // so manufacturer "abc" with model "abc 1" gives "Abc 1" rather than "Abc abc 1".
        // Otherwise the capitalized manufacturer is put in front of the model, giving "Abc 1" for
        // model "1".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * @return Retorna a versao do sistema operacional utilizado pelo dispositivo
     */
    public static String consultarVersaoSistemaOperacional() {
        // An empty release string is reported as the literal "Não Encontrada"; any exception while
        // reading it is rethrown unchecked.
        String versao = "";
        try {
            versao = Build.VERSION.RELEASE;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        return (versao.isEmpty() ? "Não Encontrada" : versao);
    }

    /**
     * Uppercases only the first character and leaves the rest unchanged; null or empty input
     * yields an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Validates the credit card number given as the first parameter or, without
     * parameters, read from the standard input.
     *
     * @return Boolean
     */
    public static boolean validarCartaoCredito(String[] p_arrParameters) {
        String strCardNumber;

        // Only the first array element is used; an empty array makes it read one line from
        // standard input instead. A null array, a number that is too short or not numeric, or a
        // read error is caught and reported as false.
        try {
            String strParameters[] = p_arrParameters;

            if (strParameters.length > 0) {
                strCardNumber = strParameters[0];
            } else {
                BufferedReader systemIn = new BufferedReader(new InputStreamReader(System.in));
                strCardNumber = systemIn.readLine();
            }
            return isCartaoValido(strCardNumber);
        }
        catch (Exception A) {
            A.printStackTrace();
        }
        return false;
    }

    /**
     * This method validates a credit card
     *
     * @return Boolean
     * @throws Exception
     */
    private static boolean isCartaoValido(String strCardNumber) throws Exception {
        // The Luhn check runs only after a brand is recognized by prefix and length; an unknown
        // brand is false whatever its checksum.
        int intCardType = getIdCartao(strCardNumber);

        if (intCardType != INVALID) {
            return isNumeroCartaoValido(strCardNumber);
        }
        return false;
    }

    /**
     * This method validates a credit card number (Luhn check)
     *
     * @return Boolean
     */
    private static boolean isNumeroCartaoValido(String strCardNumber) {
        try {
            // Splits the number into one-character strings so each digit is parsed separately; any
            // non-digit character makes Integer.valueOf throw, and the catch returns false.
            String[] strArryDigits = new String[strCardNumber.length()];

            for (int x = 0; x < strCardNumber.length(); x++) {
                strArryDigits[x] = strCardNumber.charAt(x) + "";
            }

            int intTotal = 0;

            // Walks pairs of digits from the right. The rightmost digit of each pair is added as
            // is; the one to its left is doubled and, if above 9, replaced by the sum of its two
            // digits. With an odd length the last step has x at 0 and adds the leftmost digit
            // alone. Example "59": 5 doubles to 10, which becomes 1 + 0 = 1; adding 9 gives 10, so
            // the number passes.
            for (int x = strArryDigits.length - 1; x >= 0; x -= 2) {
                String strDigit;

                if (x > 0) {
                    int intDigit = (Integer.valueOf(strArryDigits[x - 1]))
                            * 2;

                    if (intDigit > 9) {
                        strDigit = intDigit + "";
                        intDigit = Integer.valueOf(strDigit.substring(0, 1));
                        intDigit += Integer.valueOf(strDigit.substring(1));
                    }
                    intTotal += (Integer.valueOf(strArryDigits[x]))
                            + intDigit;
                } else {
                    intTotal += Integer.valueOf(strArryDigits[0]);
                }
            }
            // Valid only when the total is a multiple of 10.
            if (intTotal % 10 == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception A) {
            A.printStackTrace();
            return false;
        }
    }

    /**
     * This method select the type of card
     *
     * @return integer The method return an integer corresponding to the type of card
     */
    public static int getIdCartao(String strCardNumber) {
        String strSubStr;
        int intType = INVALID;

        // All five prefixes are cut before the digit check, so a number shorter than six
        // characters throws StringIndexOutOfBoundsException here instead of returning INVALID.
        strSubStr = strCardNumber.substring(0, 1);
        String intSubInt = strCardNumber.substring(0, 2);
        String intType1 = strCardNumber.substring(0, 3);
        String intType2 =
                strCardNumber.substring(0, 4);
        String intSeis =
                strCardNumber.substring(0, 6);


        // isNumber accepts anything Double.valueOf parses, including a sign, a decimal point or an
        // exponent; such characters pass here and are only rejected later, during the Luhn digit
        // parsing.
        if (isNumber(strCardNumber)) {

            // Branches are tried in order and the first matching prefix decides the brand. The
            // length test inside a branch only chooses between that brand and INVALID; there is no
            // fall-through to later branches. So these prefixes, some starting with 4 or 50, are
            // claimed for ELO before the VISA and AURA branches, and any length other than 16
            // gives INVALID.
            if ((intSeis.equals("636368"))
                    || (intSeis.equals("636369"))
                    || (intSeis.equals("438935"))
                    || (intSeis.equals("504175"))
                    || (intSeis.equals("451416"))
                    || (intSeis.equals("636297"))
                    || (intType2.equals("5067"))
                    || (intType2.equals("4576"))
                    || (intType2.equals("4011"))
                    || (intSeis.equals("506699"))) {
                if (strCardNumber.length() == 16) {
                    intType = ELO;
                }
            } else if ((strSubStr.equals("4")) && ((!intSeis.equals("438935"))
                    || (!intSeis.equals("451416"))
                    || (!intType2.equals("4576"))
                    || (!intType2.equals("4011")))) {
                // Every number starting with 4 that matched none of the ELO prefixes reaches this
                // branch; 13 or 16 digits make it VISA.
                if ((strCardNumber.length() == 13)
                        || (strCardNumber.length() == 16)) {
                    intType = VISA;
                }
            } else if ((intSubInt.compareTo("51") >= 0)
                    && (intSubInt.compareTo("55") <= 0)) {
                // Two-character strings compare lexicographically, which matches numeric order
                // here, so prefixes 51 to 55 qualify.
                if (strCardNumber.length() == 16) {
                    intType = MASTERCARD;
                }
            } else if ((intSubInt.equals("34"))
                    || (intSubInt.equals("37"))) {
                if (strCardNumber.length() == 15) {
                    intType = AMERICAN_EXPRESS;
                }
            } else if ((intType2.equals("2014"))
                    || (intType2.equals("2149"))) {
                if (strCardNumber.length() == 15) {
                    intType = EN_ROUTE;
                }
            } else if ((intSubInt.equals("36"))
                    || (intSubInt.equals("38"))
                    || (intSubInt.equals("39"))
                    || (intType2.equals("3095"))
                    || ((intType1.compareTo("300") >= 0)
                    && (intType1.compareTo("305") <= 0))) {
                // Prefixes 36, 38, 39 and 3095 qualify, and so do 300 to 305 through a
                // three-character string comparison; only a 14-digit number becomes DINERS_CLUB.
                if (strCardNumber.length() == 14) {
                    intType = DINERS_CLUB;
                }
            }
            else if (intSubInt.equals("35"))
            {
                if ((strCardNumber.length() == 16)
                        || (strCardNumber.length() == 19)) {
                    intType = JCB;
                }
            }
            else if (intType2.equals("6062"))
            {
                if (strCardNumber.length() == 16) {
                    intType = HIPERCARD;
                }
            }
            else if (intSubInt.equals("50"))
            {
                if (strCardNumber.length() == 16) {
                    intType = AURA;
                }
            }
            else if (intType2.equals("6011"))
            {
                if (strCardNumber.length() == 16) {
                    intType = DISCOVER;
                }
            }
            else {
                intType = INVALID;
            }
        } else {
            intType = INVALID;
        }

        return intType;
    }

    /**
     * This method verify if the string is a number
     *
     * @return Boolean
     */
    private static boolean isNumber(String strCardNumber)
    {
        try
        {
            // The parsed value is discarded; only whether parsing succeeds matters, so losing
            // precision on long card numbers has no effect.
            double dblNumber = Double.valueOf(strCardNumber)
                    .doubleValue();
        }
        catch (NumberFormatException A)
        {
            A.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Returns the name of the card type, or an empty string when the id is out of range
     */
    public static String getBandeiraCartao(int cardType)
    {
        // Ids 0 to 9 index cardNames directly, so the card constants must stay in the same order
        // as the array; INVALID and out-of-range ids give "".
        if ((cardType > INVALID) && (cardType < cardNames.length)) {
            return cardNames[cardType];
        }
        return "";
    }


    public static String encryptRSA(String decryptedText, String publicKey) throws NoSuchAlgorithmException, NoSuchPaddingException {
        try{
            // Missing text or key, a key that cannot be parsed, or any cipher failure all end in
            // null rather than a thrown exception, because the whole body catches Exception.
            if(TextUtils.isEmpty(decryptedText) || TextUtils.isEmpty(publicKey)){
                return null;
            }

            // PKCS#1 v1.5 padding, as the card processor decrypts it; plain "RSA" would mean no
            // padding on Android.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey));
            // Plaintext bytes use the platform default charset. With PKCS#1 v1.5 the input must be
            // at least 11 bytes shorter than the key size, otherwise doFinal throws and null is
            // returned. The ciphertext comes back as single-line Base64.
            return Base64.encodeToString(cipher.doFinal(decryptedText.getBytes()), Base64.NO_WRAP);

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static PublicKey getPublicKey(String publicKeyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
        try{
            if (TextUtils.isEmpty(publicKeyString)) {
                return null;
            }

            // Keeps only the text between the BEGIN and END PUBLIC KEY markers and removes line
            // breaks, tabs and spaces, leaving the bare Base64 of the key.
            String publicKeyPEM = publicKeyString
                    .substring(
                            publicKeyString.indexOf("-----BEGIN PUBLIC KEY-----")
                                    + "-----BEGIN PUBLIC KEY-----".length(),
                            publicKeyString.indexOf("-----END PUBLIC KEY-----"))
                    .replace("\r", "")
                    .replace("\n", "")
                    .replace("\t", "")
                    .replace(" ", "");

            byte[] byteData = publicKeyPEM.getBytes("UTF-8");

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded bytes are read as an X.509 SubjectPublicKeyInfo, the structure a BEGIN
            // PUBLIC KEY block holds. Text without the markers, or with invalid Base64, throws and
            // yields null.
            return keyFactory
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyPEM, Base64.DEFAULT)));
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }
}
