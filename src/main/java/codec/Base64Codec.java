package codec;

public abstract class Base64Codec {
    public static final byte[] decodeTable;
    public static final char[] encodeTable;


    static {
        decodeTable = new byte[128];
        encodeTable = new char[64];
        int i;
        int j;
        for (i = '\u0000'; i < '\u0080'; ++i) {
            decodeTable[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; --i) {
            decodeTable[i] = (byte)(i - 65);
        }
        for (i = 'z'; i >= 'a'; --i) {
            decodeTable[i] = (byte)(i - 97 + 26);
        }
        for (i = '9'; i >= '0'; --i) {
            decodeTable[i] = (byte)(i - 48 + 52);
        }

        decodeTable[43] = (byte)62;
        decodeTable[47] = (byte)63;

        for (i = 0; i <= 25; ++i) {
            encodeTable[i] = (char)('A' + i);
        }
        for (i = 26, j = 0; i <= 51; ++i, ++j) {
            encodeTable[i] = (char)('a' + j);
        }
        for (i = 52, j = 0; i <= 61; ++i, ++j) {
            encodeTable[i] = (char)('0' + j);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        } else {
            int bitCount = data.length * 8;
            if (bitCount == 0) {
                return "";
            } else {
                int remainderBits = bitCount % 24;
                int groupCount = bitCount / 24;
                char[] encoded = new char[(remainderBits != 0 ? groupCount + 1 : groupCount) * 4];
                int readIndex = 0;
                int writeIndex = 0;

                int group;
                // The xor masks clear the sign bits that an arithmetic shift of a negative byte brings in
                for (group = 0; group < groupCount; ++group) {
                    byte first = data[readIndex++];
                    byte second = data[readIndex++];
                    byte third = data[readIndex++];
                    byte secondLow = (byte) (second & 15);
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh = (byte) (((first & -128) == 0 ? first >> 2 : (first >> 2) ^ 192));
                    byte secondHigh = (byte) (((second & -128) != 0 ? second >> 4 ^ 240 : second >> 4));
                    byte thirdHigh = (byte) (((third & -128) != 0 ? (third >> 6) ^ 252 : third >> 6));
                    encoded[writeIndex++] = encodeTable[firstHigh];
                    encoded[writeIndex++] = encodeTable[secondHigh | firstLow << 4];
                    encoded[writeIndex++] = encodeTable[secondLow << 2 | thirdHigh];
                    encoded[writeIndex++] = encodeTable[third & 63];
                }

                if (remainderBits == 8) {
                    byte first = data[readIndex];
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh = (byte) (((first & -128) != 0 ? (first >> 2) ^ 192 : first >> 2));
                    encoded[writeIndex++] = encodeTable[firstHigh];
                    encoded[writeIndex++] = encodeTable[firstLow << 4];
                    encoded[writeIndex++] = '=';
                    encoded[writeIndex++] = '=';
                } else if (remainderBits == 16) {
                    byte first = data[readIndex++];
                    byte second = data[readIndex];
                    byte secondLow = (byte) (second & 15);
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh = (byte) (((first & -128) != 0 ? first >> 2 ^ 192 : first >> 2));
                    byte secondHigh = (byte) (((second & -128) != 0 ? second >> 4 ^ 240 : second >> 4));
                    encoded[writeIndex++] = encodeTable[firstHigh];
                    encoded[writeIndex++] = encodeTable[secondHigh | firstLow << 4];
                    encoded[writeIndex++] = encodeTable[secondLow << 2];
                    encoded[writeIndex++] = '=';
                }

                return new String(encoded);
            }
        }
    }

    public static boolean isBase64Char(char c) {
        return c < 128 && decodeTable[c] != -1;
    }

    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        } else {
            char[] chars = data.toCharArray();
            int length = 0;
            if (chars == null) {
                length = 0;
            } else {
                char[] source = chars;
                int sourceLength = chars.length;

                // Whitespace is dropped in place before decoding
                for (int index = 0; index < sourceLength; ++index) {
                    char c = source[index];
                    if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                        chars[length++] = c;
                    }
                }
            }

            if (length % 4 != 0) {
                return null;
            } else {
                int quadCount = length / 4;
                if (quadCount == 0) {
                    return new byte[0];
                } else {
                    byte[] decoded = new byte[quadCount * 3];
                    int readIndex = 0;
                    int writeIndex = 0;

                    int quad;
                    for (quad = 0; quad < quadCount - 1; ++quad) {
                        char c1 = chars[readIndex++];
                        char c2 = chars[readIndex++];
                        char c3 = chars[readIndex++];
                        char c4 = chars[readIndex++];
                        if (!isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3) || !isBase64Char(c4)) {
                            return null;
                        }

                        byte b1 = decodeTable[c1];
                        byte b2 = decodeTable[c2];
                        byte b3 = decodeTable[c3];
                        byte b4 = decodeTable[c4];
                        decoded[writeIndex++] = (byte) (b1 << 2 | b2 >> 4);
                        decoded[writeIndex++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        decoded[writeIndex++] = (byte) (b3 << 6 | b4);
                    }

                    char c1 = chars[readIndex++];
                    char c2 = chars[readIndex++];
                    if (isBase64Char(c1) && isBase64Char(c2)) {
                        byte b1 = decodeTable[c1];
                        byte b2 = decodeTable[c2];
                        char c3 = chars[readIndex++];
                        char c4 = chars[readIndex++];
                        byte[] result;
                        if (isBase64Char(c3) && isBase64Char(c4)) {
                            byte b3 = decodeTable[c3];
                            byte b4 = decodeTable[c4];
                            decoded[quad * 3] = (byte) (b1 << 2 | b2 >> 4);
                            decoded[quad * 3 + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                            decoded[quad * 3 + 2] = (byte) (b3 << 6 | b4);
                            return decoded;
                        } else if (c3 == '=' && c4 == '=') {
                            if ((b2 & 15) != 0) {
                                return null;
                            } else {
                                result = new byte[3 * quad + 1];
                                System.arraycopy(decoded, 0, result, 0, 3 * quad);
                                result[quad * 3] = (byte) (b1 << 2 | b2 >> 4);
                                return result;
                            }
                        } else if (c3 == '=') {
                            return null;
                        } else if (isBase64Char(c3) && c4 == '=') {
                            byte b3 = decodeTable[c3];
                            if ((b3 & 3) != 0) {
                                return null;
                            } else {
                                result = new byte[3 * quad + 2];
                                System.arraycopy(decoded, 0, result, 0, 3 * quad);
                                result[quad * 3] = (byte) (b1 << 2 | b2 >> 4);
                                result[quad * 3 + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                                return result;
                            }
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
            }
        }
    }
}
