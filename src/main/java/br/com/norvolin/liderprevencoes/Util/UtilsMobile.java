/*
 * Static helpers for forms and Brazilian tax ids: a token scrambler built on MD5 and Base64,
 * check-digit validation for CPF and CNPJ, an EditText masking watcher, a date reformatter, and
 * two methods that punctuate runs of digits. The methods share no state. The FORMAT_ constants
 * only matter to formatarMascara, where each '#' takes one typed character and any other character
 * is a literal.
 */
package br.com.norvolin.liderprevencoes.Util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.InputMismatchException;
import java.util.Random;

public class UtilsMobile {

    public UtilsMobile() {
    }

    public static final String FORMAT_CPF = "###.###.###-##";
    public static final String FORMAT_FONE = "(##)####-#####";
    public static final String FORMAT_DATA = "##/##/####";
    public static final String FORMAT_CEP = "#####-###";

    /**
     * The word's Base64 and the Base64 of the key's MD5 hex are each padded to at least 50
     * characters and then interleaved one character at a time. The resulting 100 ASCII characters
     * encode to a 136-character Base64 string. A null word returns null.
     */
    public static String criptografarToken(String palavra, String key) {

        if (palavra == null) {
            return null;
        }

        // The 32-character hex becomes 44 Base64 characters, so the key always gets a space and 5
        // random digits.
        key = md5(key);

        palavra = Base64.encodeToString(palavra.getBytes(), Base64.NO_WRAP);
        key = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);

        // A word whose Base64 has 50 or more characters gets no digits, and only its first 50
        // characters, without the space, reach the output.
        int quantCaracteresFaltantesPalavra = 50 - palavra.length();
        int quantCaracteresFaltantesKey = 50 - key.length();

        StringBuilder stringBuffer_palavra_fim = new StringBuilder(palavra);
        StringBuilder stringBuffer_key_fim = new StringBuilder(key);

        //Apenas para identificar o final da palavra
        stringBuffer_palavra_fim.append(" ");
        stringBuffer_key_fim.append(" ");

        Random random = new Random();
        int quant = 0;

        //Preencher a palavra com a randomico para ter 50 caracteres
        for (int i = 0; i < quantCaracteresFaltantesPalavra - 1; i++) {
            quant = random.nextInt(10);
            stringBuffer_palavra_fim.append(quant);
        }

        //Preencher a key com a randomico para ter 50 caracteres
        for (int i = 0; i < quantCaracteresFaltantesKey - 1; i++) {
            quant = random.nextInt(10);
            stringBuffer_key_fim.append(quant);
        }

        StringBuilder stringBuilder_saida = new StringBuilder();

        for (int i = 0; i < 50; i++) {
            stringBuilder_saida.append(stringBuffer_palavra_fim.charAt(i));
            stringBuilder_saida.append(stringBuffer_key_fim.charAt(i));
        }

        return Base64.encodeToString(stringBuilder_saida.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * Hashes the bytes in the default charset into 32 lowercase hex characters, padding
     * single-digit bytes such as 0x0a to "0a". Returns null if MD5 is unavailable.
     */
    public static String md5(String palavra) {
        MessageDigest digest = null;

        byte[] buffer = palavra.getBytes();
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(buffer);
            byte[] digestBytes = digest.digest();

            StringBuilder hexString = new StringBuilder();

            for (byte b : digestBytes) {
                String sb = Integer.toHexString(b & 0xff);
                while (sb.length() < 2) {
                    sb = "0" + sb;
                }
                hexString.append(sb);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }

        return null;
    }

    /**
     * Needs exactly 11 characters with no punctuation, so "123.456.789-09" fails the length test.
     * A non-digit among the first ten characters makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static boolean cpfValido(final String cpf) {
        Integer primeiroDigito;
        Integer segundoDigito;
        int soma = 0, peso = 10;

        // Verifica a quantidade de numeros iguais no CPF
        if (cpf.length() == 11 && !cpf.contains("00000000000")
                && !cpf.contains("11111111111") && !cpf.contains("22222222222")
                && !cpf.contains("33333333333") && !cpf.contains("44444444444")
                && !cpf.contains("55555555555") && !cpf.contains("66666666666")
                && !cpf.contains("77777777777") && !cpf.contains("88888888888")
                && !cpf.contains("99999999999")
                && !cpf.contains("00000000191")) {

            // With length 11, each contains check above is a whole-string match. For the first
            // check digit, digits 1 to 9 are weighted 10 down to 2: 123456789 sums to 210, 210 %
            // 11 = 1, and a remainder below 2 gives 0.
            for (int i = 0; i < 9; i++, peso--)
                soma += Integer.valueOf(cpf.substring(i, i + 1)) * peso;

            if (soma % 11 < 2)
                primeiroDigito = 0;
            else
                primeiroDigito = 11 - (soma % 11);

            soma = 0;
            peso = 11;

            // The second check digit weights the first ten digits 11 down to 2: 1234567890 sums to
            // 255, the remainder is 2 and the digit is 9, so 12345678909 passes.
            for (int i = 0; i < 10; i++, peso--)
                soma += Integer.valueOf(cpf.substring(i, i + 1)) * peso;

            if (soma % 11 < 2)
                segundoDigito = 0;
            else
                segundoDigito = 11 - (soma % 11);

            return primeiroDigito == Integer.valueOf(cpf.substring(9, 10))
                    && segundoDigito == Integer.valueOf(cpf.substring(10, 11));
        } else
            return false;
    }

    /**
     * Needs 14 characters that are not one repeated digit. Each character becomes a number by
     * subtracting 48 ('0'), with no digit check.
     */
    public static boolean cnpjValido(String CNPJ) {

        if (CNPJ.equals("00000000000000") || CNPJ.equals("11111111111111") ||
                CNPJ.equals("22222222222222") || CNPJ.equals("33333333333333") ||
                CNPJ.equals("44444444444444") || CNPJ.equals("55555555555555") ||
                CNPJ.equals("66666666666666") || CNPJ.equals("77777777777777") ||
                CNPJ.equals("88888888888888") || CNPJ.equals("99999999999999") ||
                (CNPJ.length() != 14))
            return (false);

        char dig13, dig14;
        int sm, i, r, num, peso;

        try {
            sm = 0;
            peso = 2;
            // Weights grow from index 11 leftwards and wrap after 9, so indexes 11 to 0 get
            // 2,3,4,5,6,7,8,9,2,3,4,5. The second pass adds index 12 and starts the same way.
            for (i = 11; i >= 0; i--) {
                num = (int) (CNPJ.charAt(i) - 48);
                sm = sm + (num * peso);
                peso = peso + 1;
                if (peso == 10)
                    peso = 2;
            }

            r = sm % 11;
            // A remainder of 0 or 1 gives '0'; otherwise 11 - r is 1 to 9, and adding 48 makes its
            // character, e.g. r = 4 gives '7'.
            if ((r == 0) || (r == 1))
                dig13 = '0';
            else dig13 = (char) ((11 - r) + 48);

            sm = 0;
            peso = 2;
            for (i = 12; i >= 0; i--) {
                num = (int) (CNPJ.charAt(i) - 48);
                sm = sm + (num * peso);
                peso = peso + 1;
                if (peso == 10)
                    peso = 2;
            }

            r = sm % 11;
            if ((r == 0) || (r == 1))
                dig14 = '0';
            else dig14 = (char) ((11 - r) + 48);

            if ((dig13 == CNPJ.charAt(12)) && (dig14 == CNPJ.charAt(13)))
                return (true);
            else return (false);
        } catch (InputMismatchException erro) {
            return (false);
        }
    }

    private static String unmask(final String s) {
        return s.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "").replaceAll("[)]", "");
    }

    /**
     * setText inside the watcher fires onTextChanged again. The isUpdating flag turns that nested
     * call into storing the unmasked text in old, which the next real change is compared against
     * to tell typing from deleting.
     */
    public static TextWatcher formatarMascara(final EditText ediTXT, final String mascara) {
        return new TextWatcher() {
            boolean isUpdating;
            String old = "";

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                String str = unmask(s.toString());
                String mask = "";

                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }

                int i = 0;
                for (char m : mascara.toCharArray()) {
                    // Literals are added only while the text grows. With FORMAT_CEP, the fifth
                    // digit yields "12345-": the hyphen is appended, then the next '#' finds no
                    // character and charAt's exception ends the loop. While shrinking, every mask
                    // position, literal or not, takes the next raw character.
                    if (m != '#' && str.length() > old.length()) {
                        mask += m;
                        continue;
                    }
                    try {
                        mask += str.charAt(i);
                    } catch (Exception e) {
                        break;
                    }
                    i++;
                }

                isUpdating = true;
                ediTXT.setText(mask);
                ediTXT.setSelection(mask.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
    }

    /**
     * SimpleDateFormat.parse reads the leading yyyy-MM-dd and ignores any time after it. Any
     * failure, including a null argument, returns null.
     */
    public static String formatarData(String dataString) {
        SimpleDateFormat anoMesDiaHora = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat diaMesAno = new SimpleDateFormat("dd/MM/yyyy");
        String retorno;
        try {
            retorno = diaMesAno.format(anoMesDiaHora.parse(dataString.replace("T", " ")));
        } catch (Exception excessao) {
            retorno = null;
        }
        return retorno;
    }

    /**
     * Each run of 11 digits becomes groups of 3.3.3-2, e.g. 12345678909 becomes 123.456.789-09.
     * The escaped dots are literal, and text that does not match is left as it is.
     */
    public static String formatarTextoCPF(String texto) throws Exception {
        return texto.replaceAll("([0-9]{3})([0-9]{3})([0-9]{3})([0-9]{2})", "$1\\.$2\\.$3-$4");
    }

    /**
     * Runs of 14 digits become 2.3.3/4-2, e.g. 12345678000195 becomes 12.345.678/0001-95.
     */
    public static String formatarTextoCNPJ(String texto) throws Exception {
        return ((texto.replaceAll("([0-9]{2})([0-9]{3})([0-9]{3})([0-9]{4})([0-9]{2})", "$1\\.$2\\.$3/$4-$5")));
    }
}
