package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
public class ReflectionTable {
  private static final String[] names;
  private static final Object[] cache;

  // Decodes the encrypted string selected by the two keys, caches it in names and returns its index
  @SuppressWarnings("unused")
  private static int decodeString(long classId, long methodId) {
    long combined = classId ^ (methodId << 48 | methodId);
    int id = (int) (combined >>> 46);
    if (names[id] != null) return id;
    Object data = cache[id];
    if (!(data instanceof String)) return id;
    int value = (int) (combined >>> 42) & 63;
    value = switch (value) {
      case 0 -> 40;
      case 1 -> 49;
      case 2 -> 6;
      case 3 -> 52;
      case 4 -> 37;
      case 5 -> 50;
      case 6 -> 4;
      case 7 -> 59;
      case 8 -> 57;
      case 9 -> 12;
      case 10 -> 23;
      case 11 -> 42;
      case 12 -> 0;
      case 13 -> 26;
      case 14 -> 27;
      case 15 -> 32;
      case 16 -> 63;
      case 17 -> 45;
      case 18 -> 22;
      case 19 -> 33;
      case 20 -> 51;
      case 21 -> 21;
      case 22 -> 2;
      case 23 -> 55;
      case 24 -> 48;
      case 25 -> 54;
      case 26 -> 11;
      case 27 -> 61;
      case 28 -> 1;
      case 29 -> 14;
      case 30 -> 47;
      case 31 -> 43;
      case 32 -> 7;
      case 33 -> 46;
      case 34 -> 28;
      case 35 -> 5;
      case 36 -> 39;
      case 37 -> 19;
      case 38 -> 44;
      case 39 -> 31;
      case 40 -> 41;
      case 41 -> 34;
      case 42 -> 60;
      case 43 -> 53;
      case 44 -> 36;
      case 45 -> 30;
      case 46 -> 3;
      case 47 -> 8;
      case 48 -> 56;
      case 49 -> 62;
      case 50 -> 25;
      case 51 -> 58;
      case 52 -> 10;
      case 53 -> 9;
      case 54 -> 20;
      case 55 -> 13;
      case 56 -> 18;
      case 57 -> 24;
      case 58 -> 15;
      case 59 -> 16;
      case 60 -> 38;
      case 61 -> 29;
      case 62 -> 35;
      default -> 17;
    };
    int[] keys = new int[6];
    for (int j = 0; j < 6; ++j) {
      int k = (int) (combined >>> 7 * (5 - j)) & 127;
      k -= value;
      if (k < 0) k += 128;
      keys[j] = k;
    }
    char[] chars = ((String)data).toCharArray();
    for (int j = 0; j < chars.length; ++j) {
      int k = keys[j % keys.length];
      if (k == 0) break;
      chars[j] ^= k;
    }
    names[id] = new String(chars);
    return id;
  }

  // Fills the cache with decoded entries; primitive class literals also get their decoded name.
  private static void populate() {
    Object[] cache = ReflectionTable.cache;

    cache[0] = decodeString(-32298, 12989);
    cache[1] = decodeString(-32297, 31149);
    cache[2] = boolean.class;
    names[2] = decodeString(-32300, 32554);
    cache[3] = decodeString(-32299, 6003);
    cache[4] = decodeString(-32302, 19340);
    cache[5] = decodeString(-32301, -11112);
    cache[6] = void.class;
    names[6] = decodeString(-32304, -25018);
    cache[7] = byte.class;
    names[7] = decodeString(-32303, 21450);
    cache[8] = long.class;
    names[8] = decodeString(-32290, 954);
    cache[9] = decodeString(-32289, 21371);
    cache[10] = decodeString(-32292, -31366);
    cache[11] = decodeString(-32291, 18613);
    cache[12] = decodeString(-32294, 11431);
    cache[13] = decodeString(-32293, 25012);
    cache[14] = decodeString(-32296, 12434);
    cache[15] = decodeString(-32295, -7943);
    cache[16] = int.class;
    names[16] = decodeString(-32314, -15462);
    cache[17] = decodeString(-32313, -1163);
    cache[18] = decodeString(-32316, -27974);
    cache[19] = decodeString(-32315, 17548);
    cache[20] = decodeString(-32318, -29928);
    cache[21] = decodeString(-32317, 31405);
    cache[22] = decodeString(-32320, -22920);
    cache[23] = decodeString(-32319, -16891);
    cache[24] = decodeString(-32306, -14074);
    cache[25] = decodeString(-32305, -26179);
    cache[26] = decodeString(-32308, -13198);
    cache[27] = decodeString(-32307, 31462);
    cache[28] = decodeString(-32310, 6633);
    cache[29] = decodeString(-32309, 7120);
    cache[30] = decodeString(-32312, -17825);
    cache[31] = decodeString(-32311, -29748);
    cache[32] = decodeString(-32266, 24962);
    cache[33] = decodeString(-32265, -26333);
    cache[34] = decodeString(-32268, -7564);
    cache[35] = decodeString(-32267, -7276);
    cache[36] = decodeString(-32270, 1125);
    cache[37] = decodeString(-32269, 30236);
    cache[38] = decodeString(-32272, -15986);
    cache[39] = decodeString(-32271, -30030);
    cache[40] = decodeString(-32258, -32671);
    cache[41] = decodeString(-32257, 27779);
    cache[42] = decodeString(-32260, 28126);
    cache[43] = decodeString(-32259, 7351);
    cache[44] = decodeString(-32262, -23836);
    cache[45] = decodeString(-32261, 10077);
    cache[46] = decodeString(-32264, -29096);
    cache[47] = decodeString(-32263, 21364);
    cache[48] = decodeString(-32282, -9623);
    cache[49] = decodeString(-32281, 22511);
    cache[50] = decodeString(-32284, 29019);
    cache[51] = decodeString(-32283, 3118);
    cache[52] = decodeString(-32286, -24058);
    cache[53] = decodeString(-32285, 23776);
    cache[54] = decodeString(-32288, -21771);
    cache[55] = decodeString(-32287, -24122);
    cache[56] = decodeString(-32274, 3357);
    cache[57] = decodeString(-32273, 18243);
    cache[58] = decodeString(-32276, -30781);
    cache[59] = decodeString(-32275, -6268);
    cache[60] = decodeString(-32278, -26144);
    cache[61] = decodeString(-32277, -18680);
    cache[62] = decodeString(-32280, 27542);
    cache[63] = decodeString(-32279, 24860);
    cache[64] = decodeString(-32362, 2385);
    cache[65] = decodeString(-32361, -17821);
    cache[66] = decodeString(-32364, 18267);
    cache[67] = decodeString(-32363, 19670);
    cache[68] = decodeString(-32366, -2276);
    cache[69] = decodeString(-32365, -14610);
    cache[70] = decodeString(-32368, 11546);
    cache[71] = decodeString(-32367, -5462);
    cache[72] = decodeString(-32354, 15016);
    cache[73] = decodeString(-32353, -15661);
    cache[74] = decodeString(-32356, -30533);
    cache[75] = decodeString(-32355, 15662);
    cache[76] = decodeString(-32358, 23752);
    cache[77] = decodeString(-32357, -29888);
    cache[78] = decodeString(-32360, -13936);
    cache[79] = decodeString(-32359, -8356);
    cache[80] = decodeString(-32378, 22903);
    cache[81] = decodeString(-32377, -23931);
    cache[82] = decodeString(-32380, 674);
    cache[83] = decodeString(-32379, 5383);
    cache[84] = decodeString(-32382, -31021);
    cache[85] = decodeString(-32381, -29193);
    cache[86] = decodeString(-32384, 852);
    cache[87] = decodeString(-32383, 14974);
    cache[88] = decodeString(-32370, 5696);
    cache[89] = decodeString(-32369, 13692);
    cache[90] = decodeString(-32372, 9466);
    cache[91] = decodeString(-32371, 21187);
    cache[92] = decodeString(-32374, 25022);
    cache[93] = decodeString(-32373, -25387);
    cache[94] = decodeString(-32376, -30359);
    cache[95] = decodeString(-32375, 3249);
    cache[96] = decodeString(-32330, -2853);
    cache[97] = decodeString(-32329, 20220);
    cache[98] = decodeString(-32332, -16812);
    cache[99] = decodeString(-32331, 8554);
    cache[100] = decodeString(-32334, -27522);
    cache[101] = decodeString(-32333, 5276);
    cache[102] = decodeString(-32336, -29634);
    cache[103] = decodeString(-32335, -21933);
    cache[104] = decodeString(-32322, 30037);
    cache[105] = decodeString(-32321, -17846);
    cache[106] = decodeString(-32324, 3328);
    cache[107] = decodeString(-32323, -31622);
    cache[108] = decodeString(-32326, 6435);
    cache[109] = decodeString(-32325, -19490);
    cache[110] = decodeString(-32328, -5916);
    cache[111] = decodeString(-32327, -21563);
    cache[112] = decodeString(-32346, 13505);
    cache[113] = decodeString(-32345, 10449);
    cache[114] = decodeString(-32348, -26183);
    cache[115] = decodeString(-32347, 19868);
    cache[116] = decodeString(-32350, 6683);
    cache[117] = decodeString(-32349, -6322);
    cache[118] = decodeString(-32352, 17702);
    cache[119] = decodeString(-32351, -18490);
    cache[120] = decodeString(-32338, -186);
    cache[121] = decodeString(-32337, -23386);
    cache[122] = decodeString(-32340, -8069);
    cache[123] = decodeString(-32339, 6679);
    cache[124] = decodeString(-32342, -4096);
    cache[125] = decodeString(-32341, 21583);
    cache[126] = decodeString(-32344, -8113);
    cache[127] = decodeString(-32343, 14145);
    cache[128] = decodeString(-32426, -26275);
    cache[129] = decodeString(-32425, -13508);
    cache[130] = decodeString(-32428, -24605);
    cache[131] = decodeString(-32427, -8860);
    cache[132] = decodeString(-32430, -22548);
    cache[133] = decodeString(-32429, -24654);
    cache[134] = decodeString(-32432, 10730);
    cache[135] = decodeString(-32431, -21134);
    cache[136] = decodeString(-32418, 7851);
    cache[137] = decodeString(-32417, -9056);
    cache[138] = decodeString(-32420, 12856);
    cache[139] = decodeString(-32419, 27867);
    cache[140] = decodeString(-32422, 24498);
    cache[141] = decodeString(-32421, 20602);
    cache[142] = decodeString(-32424, 17029);
    cache[143] = decodeString(-32423, -5931);
    cache[144] = decodeString(-32442, -14763);
    cache[145] = decodeString(-32441, -6358);
    cache[146] = decodeString(-32444, -17863);
    cache[147] = decodeString(-32443, -8921);
    cache[148] = decodeString(-32446, -12832);
    cache[149] = decodeString(-32445, -14468);
    cache[150] = decodeString(-32448, -17420);
    cache[151] = decodeString(-32447, -2583);
    cache[152] = decodeString(-32434, -5812);
    cache[153] = decodeString(-32433, 476);
    cache[154] = decodeString(-32436, -28933);
    cache[155] = decodeString(-32435, -4002);
    cache[156] = decodeString(-32438, 10731);
    cache[157] = decodeString(-32437, 24581);
    cache[158] = decodeString(-32440, 12501);
    cache[159] = decodeString(-32439, 13680);
    cache[160] = decodeString(-32394, 18336);
    cache[161] = decodeString(-32393, 4735);
    cache[162] = decodeString(-32396, 29377);
    cache[163] = decodeString(-32395, -10056);
    cache[164] = decodeString(-32398, 12733);
    cache[165] = decodeString(-32397, 29479);
    cache[166] = decodeString(-32400, -25560);
    cache[167] = decodeString(-32399, -573);
    cache[168] = decodeString(-32386, 21017);
    cache[169] = decodeString(-32385, -1087);
    cache[170] = decodeString(-32388, -22403);
    cache[171] = decodeString(-32387, 23722);
    cache[172] = decodeString(-32390, -26371);
    cache[173] = decodeString(-32389, 22443);
    cache[174] = decodeString(-32392, -8031);
    cache[175] = decodeString(-32391, 21751);
    cache[176] = decodeString(-32410, 21299);
    cache[177] = decodeString(-32409, 20961);
    cache[178] = decodeString(-32412, -23188);
    cache[179] = decodeString(-32411, -9580);
    cache[180] = decodeString(-32414, -7204);
    cache[181] = decodeString(-32413, 26811);
    cache[182] = decodeString(-32416, -5345);
    cache[183] = decodeString(-32415, -30265);
    cache[184] = decodeString(-32402, 625);
    cache[185] = decodeString(-32401, -4142);
    cache[186] = decodeString(-32404, 3298);
    cache[187] = decodeString(-32403, 16323);
    cache[188] = decodeString(-32406, 2698);
    cache[189] = decodeString(-32405, -21049);
    cache[190] = decodeString(-32408, -10533);
    cache[191] = decodeString(-32407, -30355);
    cache[192] = decodeString(-32490, 1216);
    cache[193] = decodeString(-32489, -31429);
    cache[194] = decodeString(-32492, -4617);
    cache[195] = decodeString(-32491, -30922);
    cache[196] = decodeString(-32494, 19104);
    cache[197] = decodeString(-32493, 16575);
    cache[198] = decodeString(-32496, 2095);
    cache[199] = decodeString(-32495, 7592);
    cache[200] = decodeString(-32482, -23647);
    cache[201] = decodeString(-32481, -32700);
    cache[202] = decodeString(-32484, 21408);
    cache[203] = decodeString(-32483, -5458);
    cache[204] = decodeString(-32486, -31343);
    cache[205] = decodeString(-32485, -32616);
    cache[206] = decodeString(-32488, -10547);
    cache[207] = decodeString(-32487, -6374);
    cache[208] = decodeString(-32506, -4200);
    cache[209] = decodeString(-32505, -32307);
    cache[210] = decodeString(-32508, 9431);
    cache[211] = decodeString(-32507, -10433);
    cache[212] = decodeString(-32510, -3070);
    cache[213] = decodeString(-32509, 8238);
    cache[214] = decodeString(-32512, -30176);
    cache[215] = decodeString(-32511, -16199);
    cache[216] = decodeString(-32498, -2344);
    cache[217] = decodeString(-32497, 13418);
    cache[218] = decodeString(-32500, -11045);
    cache[219] = decodeString(-32499, -29020);
    cache[220] = decodeString(-32502, -25372);
    cache[221] = decodeString(-32501, 16786);
    cache[222] = decodeString(-32504, -30752);
    cache[223] = decodeString(-32503, -32336);
    cache[224] = decodeString(-32458, 20947);
    cache[225] = decodeString(-32457, -4409);
    cache[226] = decodeString(-32460, -31807);
    cache[227] = decodeString(-32459, 21527);
    cache[228] = decodeString(-32462, -18761);
    cache[229] = decodeString(-32461, -6362);
    cache[230] = decodeString(-32464, 9796);
    cache[231] = decodeString(-32463, -28660);
    cache[232] = decodeString(-32450, 17707);
    cache[233] = decodeString(-32449, -21539);
    cache[234] = decodeString(-32452, 26049);
    cache[235] = decodeString(-32451, -29002);
    cache[236] = decodeString(-32454, 18641);
    cache[237] = decodeString(-32453, 24556);
    cache[238] = decodeString(-32456, -32158);
    cache[239] = decodeString(-32455, -13755);
    cache[240] = decodeString(-32474, 6662);
    cache[241] = decodeString(-32473, 2719);
    cache[242] = decodeString(-32476, -18667);
    cache[243] = decodeString(-32475, -26637);
    cache[244] = decodeString(-32478, -8069);
    cache[245] = decodeString(-32477, -30950);
    cache[246] = decodeString(-32480, -26110);
    cache[247] = decodeString(-32479, -23703);
    cache[248] = decodeString(-32466, 5513);
    cache[249] = decodeString(-32465, 16099);
    cache[250] = decodeString(-32468, -20621);
    cache[251] = decodeString(-32467, -4750);
    cache[252] = decodeString(-32470, 27056);
    cache[253] = decodeString(-32469, 24592);
    cache[254] = decodeString(-32472, 28346);
    cache[255] = decodeString(-32471, -16487);
    cache[256] = decodeString(-32554, 14055);
    cache[257] = decodeString(-32553, 17946);
    cache[258] = decodeString(-32556, -16376);
    cache[259] = decodeString(-32555, -22321);
    cache[260] = decodeString(-32558, -26924);
    cache[261] = decodeString(-32557, -28009);
    cache[262] = decodeString(-32560, 25515);
    cache[263] = decodeString(-32559, -28803);
    cache[264] = decodeString(-32546, 12747);
    cache[265] = decodeString(-32545, 26458);
    cache[266] = decodeString(-32548, 13714);
    cache[267] = decodeString(-32547, 16196);
    cache[268] = decodeString(-32550, -30508);
    cache[269] = decodeString(-32549, 16766);
    cache[270] = decodeString(-32552, -6426);
    cache[271] = decodeString(-32551, -16474);
    cache[272] = decodeString(-32570, -32673);
    cache[273] = decodeString(-32569, -14839);
    cache[274] = decodeString(-32572, -3608);
    cache[275] = decodeString(-32571, 7216);
    cache[276] = decodeString(-32574, -26258);
    cache[277] = decodeString(-32573, -20435);
    cache[278] = decodeString(-32576, 31939);
    cache[279] = decodeString(-32575, 14579);
    cache[280] = decodeString(-32562, -24754);
    cache[281] = decodeString(-32561, -12481);
    cache[282] = decodeString(-32564, -19694);
    cache[283] = decodeString(-32563, 25763);
    cache[284] = decodeString(-32566, -29514);
    cache[285] = decodeString(-32565, 22699);
    cache[286] = decodeString(-32568, -22618);
    cache[287] = decodeString(-32567, 9604);
    cache[288] = decodeString(-32522, 32013);
    cache[289] = decodeString(-32521, 16445);
    cache[290] = decodeString(-32524, 2402);
    cache[291] = decodeString(-32523, 7665);
    cache[292] = decodeString(-32526, -13734);
    cache[293] = decodeString(-32525, 950);
    cache[294] = decodeString(-32528, -19628);
    cache[295] = decodeString(-32527, -9906);
    cache[296] = decodeString(-32514, 5847);
    cache[297] = decodeString(-32513, 11704);
    cache[298] = decodeString(-32516, -24784);
    cache[299] = decodeString(-32515, -17718);
    cache[300] = decodeString(-32518, 10998);
    cache[301] = decodeString(-32517, -3110);
    cache[302] = decodeString(-32520, -9906);
    cache[303] = decodeString(-32519, 10026);
    cache[304] = decodeString(-32538, 32218);
    cache[305] = decodeString(-32537, 6012);
    cache[306] = decodeString(-32540, -17864);
    cache[307] = decodeString(-32539, -2391);
    cache[308] = decodeString(-32542, 2548);
    cache[309] = decodeString(-32541, 29901);
    cache[310] = decodeString(-32544, -25511);
    cache[311] = decodeString(-32543, -8151);
    cache[312] = decodeString(-32530, 18922);
    cache[313] = decodeString(-32529, 24904);
    cache[314] = decodeString(-32532, -10368);
    cache[315] = decodeString(-32531, 6999);
    cache[316] = decodeString(-32534, -26128);
    cache[317] = decodeString(-32533, 15765);
    cache[318] = decodeString(-32536, -22976);
    cache[319] = decodeString(-32535, -24924);
    cache[320] = decodeString(-32618, -7553);
    cache[321] = decodeString(-32617, 30054);
    cache[322] = decodeString(-32620, 20473);
    cache[323] = decodeString(-32619, 3715);
    cache[324] = decodeString(-32622, 7403);
    cache[325] = decodeString(-32621, 25584);
    cache[326] = decodeString(-32624, 29576);
    cache[327] = decodeString(-32623, -27168);
    cache[328] = decodeString(-32610, -589);
    cache[329] = decodeString(-32609, -1995);
    cache[330] = decodeString(-32612, -13468);
    cache[331] = decodeString(-32611, 3118);
    cache[332] = decodeString(-32614, 564);
    cache[333] = decodeString(-32613, 13964);
    cache[334] = decodeString(-32616, 2336);
    cache[335] = decodeString(-32615, -9998);
    cache[336] = decodeString(-32634, -26922);
    cache[337] = decodeString(-32633, 16871);
    cache[338] = decodeString(-32636, -27904);
    cache[339] = decodeString(-32635, 4460);
    cache[340] = decodeString(-32638, 9767);
    cache[341] = decodeString(-32637, -6750);
    cache[342] = decodeString(-32640, -6534);
    cache[343] = decodeString(-32639, -22351);
    cache[344] = decodeString(-32626, 9119);
    cache[345] = decodeString(-32625, -29533);
    cache[346] = decodeString(-32628, -12361);
    cache[347] = decodeString(-32627, 24537);
    cache[348] = decodeString(-32630, -15359);
    cache[349] = decodeString(-32629, -11268);
    cache[350] = decodeString(-32632, -6970);
    cache[351] = decodeString(-32631, -14643);
    cache[352] = decodeString(-32586, -12999);
    cache[353] = decodeString(-32585, -12462);
    cache[354] = decodeString(-32588, 20213);
    cache[355] = decodeString(-32587, -28230);
    cache[356] = decodeString(-32590, -32205);
    cache[357] = decodeString(-32589, -12918);
    cache[358] = decodeString(-32592, -12237);
    cache[359] = decodeString(-32591, -4459);
    cache[360] = decodeString(-32578, -595);
    cache[361] = decodeString(-32577, 5476);
    cache[362] = decodeString(-32580, 12305);
    cache[363] = decodeString(-32579, -20244);
    cache[364] = decodeString(-32582, 20109);
    cache[365] = decodeString(-32581, -30534);
    cache[366] = decodeString(-32584, -3466);
    cache[367] = decodeString(-32583, 20523);
    cache[368] = decodeString(-32602, -31407);
    cache[369] = decodeString(-32601, -11383);
    cache[370] = decodeString(-32604, 6287);
    cache[371] = decodeString(-32603, 10873);
    cache[372] = decodeString(-32606, 20624);
    cache[373] = decodeString(-32605, 8304);
    cache[374] = decodeString(-32608, -1750);
    cache[375] = decodeString(-32607, 2477);
    cache[376] = decodeString(-32594, -21527);
    cache[377] = decodeString(-32593, 13492);
    cache[378] = decodeString(-32596, 4834);
    cache[379] = decodeString(-32595, 32762);
    cache[380] = decodeString(-32598, 30727);
    cache[381] = decodeString(-32597, -1584);
    cache[382] = decodeString(-32600, 3553);
    cache[383] = decodeString(-32599, 25357);
    cache[384] = decodeString(-32682, -20162);
    cache[385] = decodeString(-32681, -8060);
    cache[386] = decodeString(-32684, 13415);
    cache[387] = decodeString(-32683, -9726);
    cache[388] = decodeString(-32686, 29630);
    cache[389] = decodeString(-32685, 18994);
    cache[390] = decodeString(-32688, -18531);
    cache[391] = decodeString(-32687, 26241);
    cache[392] = decodeString(-32674, 23861);
    cache[393] = decodeString(-32673, -6384);
    cache[394] = decodeString(-32676, -21816);
    cache[395] = decodeString(-32675, -9641);
    cache[396] = decodeString(-32678, -14152);
    cache[397] = decodeString(-32677, -29621);
    cache[398] = decodeString(-32680, 17013);
    cache[399] = decodeString(-32679, -20582);
    cache[400] = decodeString(-32698, 9528);
    cache[401] = decodeString(-32697, -317);
    cache[402] = decodeString(-32700, -1484);
    cache[403] = decodeString(-32699, -8421);
    cache[404] = decodeString(-32702, 7147);
    cache[405] = decodeString(-32701, 3812);
    cache[406] = decodeString(-32704, -27534);
    cache[407] = decodeString(-32703, -17814);
    cache[408] = decodeString(-32690, 23209);
    cache[409] = decodeString(-32689, 30257);
    cache[410] = decodeString(-32692, 22988);
    cache[411] = decodeString(-32691, -26794);
    cache[412] = decodeString(-32694, 25329);
    cache[413] = decodeString(-32693, 10108);
    cache[414] = decodeString(-32696, 19581);
    cache[415] = decodeString(-32695, -16869);
    cache[416] = decodeString(-32650, 22723);
    cache[417] = decodeString(-32649, 28355);
    cache[418] = decodeString(-32652, 15633);
    cache[419] = decodeString(-32651, -29648);
    cache[420] = decodeString(-32654, 17118);
    cache[421] = decodeString(-32653, 16375);
    cache[422] = decodeString(-32656, -17362);
    cache[423] = decodeString(-32655, 7699);
    cache[424] = decodeString(-32642, -17344);
    cache[425] = decodeString(-32641, -19152);
    cache[426] = decodeString(-32644, -3668);
    cache[427] = decodeString(-32643, 24967);
    cache[428] = decodeString(-32646, -21500);
    cache[429] = decodeString(-32645, 3264);
    cache[430] = decodeString(-32648, 23285);
    cache[431] = decodeString(-32647, 24808);
    cache[432] = decodeString(-32666, 24762);
    cache[433] = decodeString(-32665, 15387);
    cache[434] = decodeString(-32668, 754);
    cache[435] = decodeString(-32667, 5263);
    cache[436] = decodeString(-32670, -2857);
    cache[437] = decodeString(-32669, 5208);
    cache[438] = decodeString(-32672, 20087);
    cache[439] = decodeString(-32671, 20694);
    cache[440] = decodeString(-32658, 2359);
    cache[441] = decodeString(-32657, -15895);
    cache[442] = decodeString(-32660, -4830);
    cache[443] = decodeString(-32659, 13685);
    cache[444] = decodeString(-32662, -30501);
    cache[445] = decodeString(-32661, 20256);
    cache[446] = decodeString(-32664, -15395);
    cache[447] = decodeString(-32663, -15980);
    cache[448] = decodeString(-32746, -26927);
    cache[449] = decodeString(-32745, 2202);
    cache[450] = decodeString(-32748, -21869);
    cache[451] = decodeString(-32747, -11972);
    cache[452] = decodeString(-32750, -18745);
    cache[453] = decodeString(-32749, -20196);
    cache[454] = decodeString(-32752, 31646);
    cache[455] = decodeString(-32751, 17885);
    cache[456] = decodeString(-32738, -6613);
    cache[457] = decodeString(-32737, 2184);
    cache[458] = decodeString(-32740, -10705);
    cache[459] = decodeString(-32739, 19164);
    cache[460] = decodeString(-32742, 8835);
    cache[461] = decodeString(-32741, -3590);
    cache[462] = decodeString(-32744, -25914);
    cache[463] = decodeString(-32743, 32421);
    cache[464] = decodeString(-32762, -23519);
    cache[465] = decodeString(-32761, 4474);
    cache[466] = decodeString(-32764, -5095);
    cache[467] = decodeString(-32763, 22166);
    cache[468] = decodeString(-32766, -24994);
    cache[469] = decodeString(-32765, -27816);
    cache[470] = decodeString(-32768, 23179);
    cache[471] = decodeString(-32767, 17776);
    cache[472] = decodeString(-32754, 20323);
    cache[473] = decodeString(-32753, -26061);
    cache[474] = decodeString(-32756, -21389);
    cache[475] = decodeString(-32755, -14657);
    cache[476] = decodeString(-32758, -31349);
    cache[477] = decodeString(-32757, 5650);
    cache[478] = decodeString(-32760, 3242);
    cache[479] = decodeString(-32759, 10578);
    cache[480] = decodeString(-32714, -20855);
    cache[481] = decodeString(-32713, -22814);
    cache[482] = decodeString(-32716, 484);
    cache[483] = decodeString(-32715, 5050);
    cache[484] = decodeString(-32718, 29043);
    cache[485] = decodeString(-32717, -3763);
    cache[486] = decodeString(-32720, 1594);
    cache[487] = decodeString(-32719, 7664);
    cache[488] = decodeString(-32706, 26247);
    cache[489] = decodeString(-32705, 3103);
    cache[490] = decodeString(-32708, 5961);
    cache[491] = decodeString(-32707, 22411);
    cache[492] = decodeString(-32710, -3459);
    cache[493] = decodeString(-32709, -15487);
    cache[494] = decodeString(-32712, -134);
    cache[495] = decodeString(-32711, 21859);
    cache[496] = decodeString(-32730, 16531);
    cache[497] = decodeString(-32729, 11694);
    cache[498] = decodeString(-32732, 22237);
    cache[499] = decodeString(-32731, 28757);
    cache[500] = decodeString(-32734, -10866);
    cache[501] = decodeString(-32733, -6996);
    cache[502] = decodeString(-32736, 14654);
    cache[503] = decodeString(-32735, -32616);
    cache[504] = decodeString(-32722, 24825);
    cache[505] = decodeString(-32721, 26995);
    cache[506] = decodeString(-32724, -5629);
    cache[507] = decodeString(-32723, 28359);
    cache[508] = decodeString(-32726, 3389);
    cache[509] = decodeString(-32725, 18077);
    cache[510] = decodeString(-32728, 6002);
    cache[511] = decodeString(-32727, -22111);
    cache[512] = decodeString(-31786, -27058);
    cache[513] = decodeString(-31785, -16182);
    cache[514] = decodeString(-31788, -10938);
    cache[515] = decodeString(-31787, 23304);
    cache[516] = decodeString(-31790, 28590);
    cache[517] = decodeString(-31789, 25078);
    cache[518] = decodeString(-31792, -1844);
    cache[519] = decodeString(-31791, 8304);
    cache[520] = decodeString(-31778, 22782);
    cache[521] = decodeString(-31777, 14121);
    cache[522] = decodeString(-31780, -4462);
    cache[523] = decodeString(-31779, 24818);
    cache[524] = decodeString(-31782, -20121);
    cache[525] = char.class;
    names[525] = decodeString(-31781, -28873);
    cache[526] = decodeString(-31784, 19609);
    cache[527] = decodeString(-31783, -11067);
    cache[528] = decodeString(-31802, 1564);
    cache[529] = decodeString(-31801, -15305);
    cache[530] = decodeString(-31804, -16616);
    cache[531] = decodeString(-31803, 6964);
    cache[532] = decodeString(-31806, 13165);
    cache[533] = decodeString(-31805, 27518);
    cache[534] = decodeString(-31808, -32400);
    cache[535] = decodeString(-31807, 19068);
    cache[536] = decodeString(-31794, 23725);
    cache[537] = decodeString(-31793, -25641);
    cache[538] = decodeString(-31796, -30763);
    cache[539] = decodeString(-31795, 26150);
    cache[540] = decodeString(-31798, -10029);
    cache[541] = decodeString(-31797, -8858);
    cache[542] = decodeString(-31800, 5);
    cache[543] = decodeString(-31799, 6286);
    cache[544] = decodeString(-31754, -336);
    cache[545] = decodeString(-31753, 25050);
    cache[546] = decodeString(-31756, 24611);
    cache[547] = decodeString(-31755, 4272);
    cache[548] = decodeString(-31758, 22766);
    cache[549] = decodeString(-31757, -18671);
    cache[550] = decodeString(-31760, 13107);
    cache[551] = decodeString(-31759, -6973);
    cache[552] = decodeString(-31746, 25474);
    cache[553] = decodeString(-31745, -22145);
    cache[554] = decodeString(-31748, 13257);
    cache[555] = decodeString(-31747, 2903);
    cache[556] = decodeString(-31750, 13083);
    cache[557] = decodeString(-31749, 14722);
    cache[558] = decodeString(-31752, -15504);
    cache[559] = decodeString(-31751, -31979);
    cache[560] = decodeString(-31770, -3654);
    cache[561] = decodeString(-31769, 17254);
    cache[562] = decodeString(-31772, 19898);
    cache[563] = decodeString(-31771, -32080);
    cache[564] = decodeString(-31774, 23594);
    cache[565] = decodeString(-31773, 10223);
    cache[566] = decodeString(-31776, 6629);
    cache[567] = decodeString(-31775, -27868);
    cache[568] = decodeString(-31762, 14258);
    cache[569] = decodeString(-31761, -28929);
    cache[570] = decodeString(-31764, -599);
    cache[571] = decodeString(-31763, -10021);
    cache[572] = decodeString(-31766, -22494);
    cache[573] = decodeString(-31765, -621);
    cache[574] = decodeString(-31768, -28269);
    cache[575] = decodeString(-31767, 4262);
    cache[576] = decodeString(-31850, -11564);
    cache[577] = decodeString(-31849, 1978);
    cache[578] = decodeString(-31852, -13447);
    cache[579] = decodeString(-31851, -10983);
    cache[580] = decodeString(-31854, -24337);
    cache[581] = decodeString(-31853, -1622);
    cache[582] = decodeString(-31856, -27934);
    cache[583] = decodeString(-31855, 20523);
    cache[584] = decodeString(-31842, -21926);
    cache[585] = decodeString(-31841, 9940);
    cache[586] = decodeString(-31844, -27255);
    cache[587] = decodeString(-31843, 8749);
    cache[588] = decodeString(-31846, -18747);
    cache[589] = decodeString(-31845, -12967);
    cache[590] = decodeString(-31848, 27245);
    cache[591] = decodeString(-31847, -32036);
    cache[592] = decodeString(-31866, 149);
    cache[593] = decodeString(-31865, -25066);
    cache[594] = decodeString(-31868, 16635);
    cache[595] = decodeString(-31867, 3410);
    cache[596] = decodeString(-31870, 7487);
    cache[597] = decodeString(-31869, 19141);
    cache[598] = decodeString(-31872, -9150);
    cache[599] = decodeString(-31871, -26364);
    cache[600] = decodeString(-31858, 26641);
    cache[601] = decodeString(-31857, 20833);
    cache[602] = decodeString(-31860, -13205);
    cache[603] = decodeString(-31859, -6198);
    cache[604] = decodeString(-31862, 8454);
    cache[605] = decodeString(-31861, -23319);
    cache[606] = decodeString(-31864, 16706);
    cache[607] = decodeString(-31863, -5879);
    cache[608] = decodeString(-31818, 6973);
    cache[609] = decodeString(-31817, -32520);
    cache[610] = decodeString(-31820, -32398);
    cache[611] = decodeString(-31819, -4450);
    cache[612] = decodeString(-31822, -27568);
    cache[613] = decodeString(-31821, 5133);
    cache[614] = decodeString(-31824, -13156);
    cache[615] = decodeString(-31823, -2180);
    cache[616] = decodeString(-31810, 20162);
    cache[617] = decodeString(-31809, -29352);
    cache[618] = decodeString(-31812, 21879);
    cache[619] = decodeString(-31811, 391);
    cache[620] = decodeString(-31814, 8936);
    cache[621] = decodeString(-31813, 28688);
    cache[622] = decodeString(-31816, -15636);
    cache[623] = decodeString(-31815, 2822);
    cache[624] = decodeString(-31834, -22043);
    cache[625] = decodeString(-31833, 9461);
    cache[626] = decodeString(-31836, -31853);
    cache[627] = decodeString(-31835, -17839);
    cache[628] = decodeString(-31838, 24682);
    cache[629] = decodeString(-31837, 22153);
    cache[630] = decodeString(-31840, -14456);
    cache[631] = decodeString(-31839, 16423);
    cache[632] = decodeString(-31826, 16279);
    cache[633] = decodeString(-31825, 12172);
    cache[634] = decodeString(-31828, 15841);
    cache[635] = decodeString(-31827, 12733);
    cache[636] = decodeString(-31830, -3104);
    cache[637] = decodeString(-31829, 613);
    cache[638] = decodeString(-31832, -20937);
    cache[639] = decodeString(-31831, 24372);
    cache[640] = decodeString(-31914, 21503);
    cache[641] = decodeString(-31913, -11286);
    cache[642] = decodeString(-31916, 17314);
    cache[643] = decodeString(-31915, 23912);
    cache[644] = decodeString(-31918, 19201);
    cache[645] = decodeString(-31917, -11199);
    cache[646] = decodeString(-31920, 21542);
    cache[647] = decodeString(-31919, 8581);
    cache[648] = decodeString(-31906, -16523);
    cache[649] = decodeString(-31905, 16970);
    cache[650] = decodeString(-31908, -16594);
    cache[651] = decodeString(-31907, 21197);
    cache[652] = decodeString(-31910, 20588);
    cache[653] = decodeString(-31909, -19857);
    cache[654] = decodeString(-31912, -5530);
    cache[655] = decodeString(-31911, 7718);
    cache[656] = decodeString(-31930, 21439);
    cache[657] = decodeString(-31929, 17322);
    cache[658] = decodeString(-31932, 25912);
    cache[659] = decodeString(-31931, 11995);
    cache[660] = decodeString(-31934, -1661);
    cache[661] = decodeString(-31933, 32004);
    cache[662] = decodeString(-31936, 7315);
    cache[663] = decodeString(-31935, -6942);
    cache[664] = decodeString(-31922, 18147);
    cache[665] = decodeString(-31921, 29834);
    cache[666] = decodeString(-31924, 832);
    cache[667] = decodeString(-31923, -15917);
    cache[668] = decodeString(-31926, -29058);
    cache[669] = decodeString(-31925, 11318);
    cache[670] = decodeString(-31928, -21696);
    cache[671] = decodeString(-31927, 11182);
    cache[672] = decodeString(-31882, -31287);
    cache[673] = decodeString(-31881, 10107);
    cache[674] = decodeString(-31884, -745);
    cache[675] = decodeString(-31883, -17657);
    cache[676] = decodeString(-31886, -18727);
    cache[677] = decodeString(-31885, 7381);
    cache[678] = decodeString(-31888, -24722);
    cache[679] = decodeString(-31887, 25603);
    cache[680] = decodeString(-31874, -3594);
    cache[681] = decodeString(-31873, -25711);
    cache[682] = decodeString(-31876, 16845);
    cache[683] = decodeString(-31875, 23054);
    cache[684] = decodeString(-31878, 7798);
    cache[685] = decodeString(-31877, -3094);
    cache[686] = decodeString(-31880, -2067);
    cache[687] = decodeString(-31879, 30218);
    cache[688] = decodeString(-31898, -19481);
    cache[689] = decodeString(-31897, -30391);
    cache[690] = decodeString(-31900, 21764);
    cache[691] = decodeString(-31899, -8839);
    cache[692] = decodeString(-31902, -29096);
    cache[693] = decodeString(-31901, 2724);
    cache[694] = decodeString(-31904, -21324);
    cache[695] = decodeString(-31903, 10115);
    cache[696] = decodeString(-31890, 1743);
    cache[697] = decodeString(-31889, 10840);
    cache[698] = decodeString(-31892, -10821);
    cache[699] = decodeString(-31891, 24398);
    cache[700] = decodeString(-31894, 28605);
    cache[701] = decodeString(-31893, -14662);
    cache[702] = decodeString(-31896, -31577);
    cache[703] = decodeString(-31895, 29855);
    cache[704] = decodeString(-31978, -1676);
    cache[705] = decodeString(-31977, 24245);
    cache[706] = decodeString(-31980, 13563);
    cache[707] = decodeString(-31979, -31620);
    cache[708] = decodeString(-31982, -15033);
    cache[709] = decodeString(-31981, -9895);
    cache[710] = decodeString(-31984, -27720);
    cache[711] = decodeString(-31983, 24504);
    cache[712] = decodeString(-31970, 5232);
    cache[713] = decodeString(-31969, -29794);
    cache[714] = decodeString(-31972, 10032);
    cache[715] = decodeString(-31971, 3081);
    cache[716] = decodeString(-31974, -3667);
    cache[717] = decodeString(-31973, -10022);
    cache[718] = decodeString(-31976, -28979);
    cache[719] = decodeString(-31975, -16242);
    cache[720] = decodeString(-31994, -26118);
    cache[721] = decodeString(-31993, 30354);
    cache[722] = decodeString(-31996, -23054);
    cache[723] = decodeString(-31995, 23971);
    cache[724] = decodeString(-31998, 20876);
    cache[725] = decodeString(-31997, 32434);
    cache[726] = decodeString(-32000, -23079);
    cache[727] = decodeString(-31999, 27553);
    cache[728] = decodeString(-31986, 1560);
    cache[729] = decodeString(-31985, 22730);
    cache[730] = decodeString(-31988, -1777);
    cache[731] = decodeString(-31987, -30203);
    cache[732] = decodeString(-31990, -1641);
    cache[733] = decodeString(-31989, 21790);
    cache[734] = decodeString(-31992, -22160);
    cache[735] = decodeString(-31991, -23884);
    cache[736] = decodeString(-31946, -4705);
    cache[737] = decodeString(-31945, 1433);
    cache[738] = decodeString(-31948, 3787);
    cache[739] = decodeString(-31947, 6646);
    cache[740] = decodeString(-31950, 23746);
    cache[741] = decodeString(-31949, 19260);
    cache[742] = decodeString(-31952, -30065);
    cache[743] = decodeString(-31951, -11293);
    cache[744] = decodeString(-31938, 27060);
    cache[745] = decodeString(-31937, -29833);
    cache[746] = decodeString(-31940, -7528);
    cache[747] = decodeString(-31939, -15135);
    cache[748] = decodeString(-31942, -12769);
    cache[749] = decodeString(-31941, -2043);
    cache[750] = decodeString(-31944, -3405);
    cache[751] = decodeString(-31943, 31775);
    cache[752] = decodeString(-31962, 1256);
    cache[753] = decodeString(-31961, -25214);
    cache[754] = decodeString(-31964, -11563);
    cache[755] = decodeString(-31963, 406);
    cache[756] = decodeString(-31966, 14774);
    cache[757] = decodeString(-31965, -31665);
    cache[758] = decodeString(-31968, -22543);
    cache[759] = decodeString(-31967, -15893);
    cache[760] = decodeString(-31954, -28741);
    cache[761] = decodeString(-31953, -20247);
    cache[762] = decodeString(-31956, 3632);
    cache[763] = decodeString(-31955, 28387);
    cache[764] = decodeString(-31958, 19539);
    cache[765] = decodeString(-31957, -24563);
    cache[766] = decodeString(-31960, -9687);
    cache[767] = decodeString(-31959, -13641);
    cache[768] = decodeString(-32042, 11824);
    cache[769] = decodeString(-32041, 22550);
    cache[770] = decodeString(-32044, 31677);
    cache[771] = decodeString(-32043, 16655);
    cache[772] = decodeString(-32046, 31869);
    cache[773] = decodeString(-32045, 4962);
    cache[774] = decodeString(-32048, -31045);
    cache[775] = decodeString(-32047, -19533);
    cache[776] = decodeString(-32034, 24703);
    cache[777] = decodeString(-32033, 22946);
    cache[778] = decodeString(-32036, -13319);
    cache[779] = decodeString(-32035, 2023);
    cache[780] = decodeString(-32038, -10379);
    cache[781] = decodeString(-32037, -31996);
    cache[782] = decodeString(-32040, -12905);
    cache[783] = decodeString(-32039, -18164);
    cache[784] = decodeString(-32058, -3798);
    cache[785] = decodeString(-32057, -31591);
    cache[786] = decodeString(-32060, -32234);
    cache[787] = decodeString(-32059, -26294);
    cache[788] = decodeString(-32062, 10395);
    cache[789] = decodeString(-32061, 23014);
    cache[790] = decodeString(-32064, 30456);
    cache[791] = decodeString(-32063, 29588);
    cache[792] = decodeString(-32050, 769);
    cache[793] = decodeString(-32049, 29577);
    cache[794] = decodeString(-32052, 14712);
    cache[795] = decodeString(-32051, -27642);
    cache[796] = decodeString(-32054, 19129);
    cache[797] = decodeString(-32053, -16897);
    cache[798] = decodeString(-32056, 28083);
    cache[799] = decodeString(-32055, -6951);
    cache[800] = decodeString(-32010, -29777);
    cache[801] = decodeString(-32009, -2904);
    cache[802] = decodeString(-32012, -28337);
    cache[803] = decodeString(-32011, 29138);
    cache[804] = decodeString(-32014, 6079);
    cache[805] = decodeString(-32013, -24554);
    cache[806] = decodeString(-32016, -27514);
    cache[807] = decodeString(-32015, 32497);
    cache[808] = decodeString(-32002, 19527);
    cache[809] = decodeString(-32001, 21693);
    cache[810] = decodeString(-32004, 2117);
    cache[811] = decodeString(-32003, 14397);
    cache[812] = decodeString(-32006, 31739);
    cache[813] = decodeString(-32005, -6473);
    cache[814] = decodeString(-32008, 14531);
    cache[815] = decodeString(-32007, 7731);
    cache[816] = decodeString(-32026, -19844);
    cache[817] = decodeString(-32025, 31005);
    cache[818] = decodeString(-32028, -30879);
    cache[819] = decodeString(-32027, -1464);
    cache[820] = decodeString(-32030, -7902);
    cache[821] = decodeString(-32029, -4507);
    cache[822] = decodeString(-32032, 2647);
    cache[823] = decodeString(-32031, -29264);
    cache[824] = decodeString(-32018, -14079);
    cache[825] = decodeString(-32017, 19903);
    cache[826] = decodeString(-32020, 7307);
    cache[827] = decodeString(-32019, -20468);
    cache[828] = decodeString(-32022, 27963);
    cache[829] = decodeString(-32021, -24281);
    cache[830] = decodeString(-32024, -22474);
    cache[831] = decodeString(-32023, -24155);
    cache[832] = decodeString(-32106, 25262);
    cache[833] = decodeString(-32105, 13210);
    cache[834] = decodeString(-32108, -10554);
    cache[835] = decodeString(-32107, 29471);
    cache[836] = decodeString(-32110, 7028);
    cache[837] = decodeString(-32109, -25061);
    cache[838] = decodeString(-32112, 11237);
    cache[839] = decodeString(-32111, 23424);
    cache[840] = decodeString(-32098, -10527);
    cache[841] = decodeString(-32097, -13589);
    cache[842] = decodeString(-32100, 10884);
    cache[843] = decodeString(-32099, 3929);
    cache[844] = decodeString(-32102, 221);
    cache[845] = decodeString(-32101, -28959);
    cache[846] = decodeString(-32104, -26149);
    cache[847] = decodeString(-32103, 24848);
    cache[848] = decodeString(-32122, -13284);
    cache[849] = decodeString(-32121, -19279);
    cache[850] = decodeString(-32124, -18630);
    cache[851] = decodeString(-32123, -14945);
    cache[852] = decodeString(-32126, -29717);
    cache[853] = decodeString(-32125, 10102);
    cache[854] = decodeString(-32128, -12161);
    cache[855] = decodeString(-32127, -456);
    cache[856] = decodeString(-32114, -17987);
    cache[857] = decodeString(-32113, 6513);
    cache[858] = decodeString(-32116, 21716);
    cache[859] = decodeString(-32115, -26473);
    cache[860] = decodeString(-32118, 23759);
    cache[861] = decodeString(-32117, 12738);
    cache[862] = decodeString(-32120, -1802);
    cache[863] = decodeString(-32119, -5475);
    cache[864] = decodeString(-32074, -4088);
    cache[865] = decodeString(-32073, -24464);
    cache[866] = decodeString(-32076, -21817);
    cache[867] = decodeString(-32075, -14647);
    cache[868] = decodeString(-32078, -9449);
    cache[869] = decodeString(-32077, -31822);
    cache[870] = decodeString(-32080, 19579);
    cache[871] = decodeString(-32079, -10117);
    cache[872] = decodeString(-32066, 24829);
    cache[873] = decodeString(-32065, -22349);
    cache[874] = decodeString(-32068, -22070);
    cache[875] = decodeString(-32067, 26565);
    cache[876] = decodeString(-32070, -15041);
    cache[877] = decodeString(-32069, -32387);
    cache[878] = decodeString(-32072, 32445);
    cache[879] = decodeString(-32071, 21610);
    cache[880] = decodeString(-32090, -31541);
    cache[881] = decodeString(-32089, 22714);
    cache[882] = decodeString(-32092, -25252);
    cache[883] = decodeString(-32091, 3273);
    cache[884] = decodeString(-32094, -6027);
    cache[885] = decodeString(-32093, -21127);
    cache[886] = decodeString(-32096, 28165);
    cache[887] = decodeString(-32095, -30507);
    cache[888] = decodeString(-32082, 11985);
    cache[889] = decodeString(-32081, -21841);
    cache[890] = decodeString(-32084, -5154);
    cache[891] = decodeString(-32083, 11418);
    cache[892] = decodeString(-32086, -21270);
    cache[893] = decodeString(-32085, 23944);
    cache[894] = decodeString(-32088, -32404);
    cache[895] = decodeString(-32087, -28916);
    cache[896] = decodeString(-32170, -14796);
    cache[897] = decodeString(-32169, -15973);
    cache[898] = decodeString(-32172, -10973);
    cache[899] = decodeString(-32171, 22542);
    cache[900] = decodeString(-32174, 12639);
    cache[901] = decodeString(-32173, 31000);
    cache[902] = decodeString(-32176, 6385);
    cache[903] = decodeString(-32175, 10191);
    cache[904] = decodeString(-32162, 5733);
    cache[905] = decodeString(-32161, -4443);
    cache[906] = decodeString(-32164, -13173);
    cache[907] = decodeString(-32163, 21553);
    cache[908] = decodeString(-32166, -16016);
    cache[909] = decodeString(-32165, 23443);
    cache[910] = decodeString(-32168, 31872);
    cache[911] = decodeString(-32167, 4379);
    cache[912] = decodeString(-32186, -1222);
    cache[913] = decodeString(-32185, -3503);
    cache[914] = decodeString(-32188, 7701);
    cache[915] = decodeString(-32187, -26578);
    cache[916] = decodeString(-32190, 19503);
    cache[917] = decodeString(-32189, -10145);
    cache[918] = decodeString(-32192, 1835);
    cache[919] = decodeString(-32191, -30329);
    cache[920] = decodeString(-32178, -10773);
    cache[921] = decodeString(-32177, 15841);
    cache[922] = decodeString(-32180, 7194);
    cache[923] = decodeString(-32179, -881);
    cache[924] = decodeString(-32182, -24738);
    cache[925] = decodeString(-32181, 27150);
    cache[926] = decodeString(-32184, -22058);
    cache[927] = decodeString(-32183, -30326);
    cache[928] = decodeString(-32138, 22477);
    cache[929] = decodeString(-32137, 23871);
    cache[930] = decodeString(-32140, 24474);
    cache[931] = decodeString(-32139, 25903);
    cache[932] = decodeString(-32142, 11079);
    cache[933] = decodeString(-32141, 19853);
    cache[934] = decodeString(-32144, 2165);
    cache[935] = decodeString(-32143, 244);
    cache[936] = decodeString(-32130, 114);
    cache[937] = decodeString(-32129, 24222);
    cache[938] = decodeString(-32132, -14415);
    cache[939] = decodeString(-32131, -3648);
    cache[940] = decodeString(-32134, 24513);
    cache[941] = decodeString(-32133, 733);
    cache[942] = decodeString(-32136, 11474);
    cache[943] = decodeString(-32135, 10635);
    cache[944] = decodeString(-32154, -5764);
    cache[945] = decodeString(-32153, 18962);
    cache[946] = decodeString(-32156, -23060);
    cache[947] = decodeString(-32155, -10296);
    cache[948] = decodeString(-32158, 4451);
    cache[949] = decodeString(-32157, -30937);
    cache[950] = decodeString(-32160, -16535);
    cache[951] = decodeString(-32159, 22130);
    cache[952] = decodeString(-32146, 13864);
    cache[953] = decodeString(-32145, 29375);
    cache[954] = decodeString(-32148, 6396);
    cache[955] = decodeString(-32147, 30148);
    cache[956] = decodeString(-32150, 21284);
    cache[957] = decodeString(-32149, -30154);
    cache[958] = decodeString(-32152, -20008);
    cache[959] = decodeString(-32151, -19922);
    cache[960] = decodeString(-32234, -30210);
    cache[961] = decodeString(-32233, -6511);
    cache[962] = decodeString(-32236, 18647);
    cache[963] = decodeString(-32235, 9509);
    cache[964] = decodeString(-32238, 13155);
    cache[965] = decodeString(-32237, -3856);
    cache[966] = decodeString(-32240, 15094);
    cache[967] = decodeString(-32239, -24195);
    cache[968] = decodeString(-32226, 18339);
    cache[969] = decodeString(-32225, 20641);
    cache[970] = decodeString(-32228, 22370);
    cache[971] = decodeString(-32227, 6126);
    cache[972] = decodeString(-32230, 31766);
    cache[973] = decodeString(-32229, -15832);
    cache[974] = decodeString(-32232, 10109);
    cache[975] = decodeString(-32231, 20942);
    cache[976] = decodeString(-32250, -13821);
    cache[977] = decodeString(-32249, 27097);
    cache[978] = decodeString(-32252, -28187);
    cache[979] = decodeString(-32251, 6035);
    cache[980] = decodeString(-32254, 8103);
    cache[981] = decodeString(-32253, -12612);
    cache[982] = decodeString(-32256, 15394);
    cache[983] = decodeString(-32255, 32095);
    cache[984] = decodeString(-32242, -11855);
    cache[985] = decodeString(-32241, -26253);
    cache[986] = decodeString(-32244, 17823);
    cache[987] = decodeString(-32243, -6914);
    cache[988] = decodeString(-32246, 30875);
    cache[989] = decodeString(-32245, -28172);
    cache[990] = decodeString(-32248, -12664);
    cache[991] = decodeString(-32247, -2021);
    cache[992] = decodeString(-32202, 13738);
    cache[993] = decodeString(-32201, 10413);
    cache[994] = decodeString(-32204, -10876);
    cache[995] = decodeString(-32203, -4925);
    cache[996] = decodeString(-32206, -8626);
    cache[997] = decodeString(-32205, -163);
    cache[998] = decodeString(-32208, -15825);
    cache[999] = decodeString(-32207, 26755);
    cache[1000] = decodeString(-32194, 30884);
    cache[1001] = decodeString(-32193, -10612);
    cache[1002] = decodeString(-32196, -19051);
    cache[1003] = decodeString(-32195, 12956);
    cache[1004] = decodeString(-32198, 20358);
    cache[1005] = decodeString(-32197, 18599);
    cache[1006] = decodeString(-32200, -8286);
    cache[1007] = decodeString(-32199, 19078);
    cache[1008] = decodeString(-32218, 24684);
    cache[1009] = decodeString(-32217, 30308);
    cache[1010] = decodeString(-32220, 4367);
    cache[1011] = decodeString(-32219, -28510);
    cache[1012] = decodeString(-32222, -31239);
    cache[1013] = decodeString(-32221, -18892);
    cache[1014] = decodeString(-32224, -27139);
    cache[1015] = decodeString(-32223, -2907);
    cache[1016] = decodeString(-32210, -20283);
    cache[1017] = decodeString(-32209, -19139);
    cache[1018] = decodeString(-32212, -19489);
    cache[1019] = decodeString(-32211, -27209);
    cache[1020] = decodeString(-32214, 30670);
    cache[1021] = decodeString(-32213, 32183);
    cache[1022] = decodeString(-32216, -10061);
    cache[1023] = decodeString(-32215, 3773);
    cache[1024] = decodeString(-31274, 13166);
    cache[1025] = decodeString(-31273, -19504);
    cache[1026] = decodeString(-31276, 9936);
    cache[1027] = decodeString(-31275, 18893);
    cache[1028] = decodeString(-31278, -26077);
    cache[1029] = decodeString(-31277, 32095);
    cache[1030] = decodeString(-31280, 11189);
    cache[1031] = decodeString(-31279, 13789);
    cache[1032] = decodeString(-31266, 7339);
    cache[1033] = decodeString(-31265, 2703);
    cache[1034] = decodeString(-31268, 21360);
    cache[1035] = decodeString(-31267, 10100);
    cache[1036] = decodeString(-31270, -15213);
    cache[1037] = decodeString(-31269, 17506);
    cache[1038] = decodeString(-31272, 31717);
    cache[1039] = decodeString(-31271, -21808);
    cache[1040] = decodeString(-31290, -3612);
    cache[1041] = decodeString(-31289, 29756);
    cache[1042] = decodeString(-31292, -27086);
    cache[1043] = decodeString(-31291, -21382);
    cache[1044] = decodeString(-31294, 7128);
    cache[1045] = decodeString(-31293, 32408);
    cache[1046] = decodeString(-31296, 7188);
    cache[1047] = decodeString(-31295, -16416);
    cache[1048] = decodeString(-31282, 8963);
    cache[1049] = decodeString(-31281, 15364);
    cache[1050] = decodeString(-31284, 18581);
    cache[1051] = decodeString(-31283, 21419);
    cache[1052] = decodeString(-31286, -2948);
    cache[1053] = decodeString(-31285, -6954);
    cache[1054] = decodeString(-31288, -1544);
    cache[1055] = decodeString(-31287, -32525);
    cache[1056] = decodeString(-31242, -2204);
    cache[1057] = decodeString(-31241, -17839);
    cache[1058] = decodeString(-31244, -1264);
    cache[1059] = decodeString(-31243, 14617);
    cache[1060] = decodeString(-31246, -2902);
    cache[1061] = decodeString(-31245, 20983);
    cache[1062] = decodeString(-31248, -26441);
    cache[1063] = decodeString(-31247, -24082);
    cache[1064] = decodeString(-31234, -4331);
    cache[1065] = decodeString(-31233, -29856);
    cache[1066] = decodeString(-31236, -26731);
    cache[1067] = decodeString(-31235, 28262);
    cache[1068] = decodeString(-31238, 1714);
    cache[1069] = decodeString(-31237, 18600);
    cache[1070] = decodeString(-31240, -6339);
    cache[1071] = decodeString(-31239, 20935);
    cache[1072] = decodeString(-31258, -9244);
    cache[1073] = decodeString(-31257, -5995);
    cache[1074] = decodeString(-31260, -6651);
    cache[1075] = decodeString(-31259, -10235);
    cache[1076] = decodeString(-31262, -9783);
    cache[1077] = decodeString(-31261, -4283);
    cache[1078] = decodeString(-31264, -7053);
    cache[1079] = decodeString(-31263, 10512);
    cache[1080] = decodeString(-31250, -29551);
    cache[1081] = decodeString(-31249, 20767);
    cache[1082] = decodeString(-31252, 10142);
    cache[1083] = decodeString(-31251, 19067);
    cache[1084] = decodeString(-31254, -9764);
    cache[1085] = decodeString(-31253, -26468);
    cache[1086] = decodeString(-31256, -9383);
    cache[1087] = decodeString(-31255, 6629);
    cache[1088] = decodeString(-31338, 27612);
    cache[1089] = decodeString(-31337, -14866);
    cache[1090] = decodeString(-31340, 14260);
    cache[1091] = decodeString(-31339, 7201);
    cache[1092] = decodeString(-31342, 11501);
    cache[1093] = decodeString(-31341, 1030);
    cache[1094] = decodeString(-31344, -4668);
    cache[1095] = decodeString(-31343, -8883);
    cache[1096] = decodeString(-31330, -13429);
    cache[1097] = decodeString(-31329, -14750);
    cache[1098] = decodeString(-31332, 5400);
    cache[1099] = decodeString(-31331, 27620);
    cache[1100] = decodeString(-31334, 9018);
    cache[1101] = decodeString(-31333, 13162);
    cache[1102] = decodeString(-31336, -19794);
    cache[1103] = decodeString(-31335, 31623);
    cache[1104] = decodeString(-31354, 31353);
    cache[1105] = decodeString(-31353, -29691);
    cache[1106] = decodeString(-31356, 5930);
    cache[1107] = decodeString(-31355, 3875);
    cache[1108] = decodeString(-31358, -23877);
    cache[1109] = decodeString(-31357, 8411);
    cache[1110] = decodeString(-31360, 6022);
    cache[1111] = decodeString(-31359, -508);
    cache[1112] = decodeString(-31346, 7042);
    cache[1113] = decodeString(-31345, 27752);
    cache[1114] = decodeString(-31348, 29648);
    cache[1115] = decodeString(-31347, 14396);
    cache[1116] = decodeString(-31350, -14105);
    cache[1117] = decodeString(-31349, 1821);
    cache[1118] = decodeString(-31352, -22896);
    cache[1119] = decodeString(-31351, -4201);
    cache[1120] = decodeString(-31306, 4981);
    cache[1121] = decodeString(-31305, 19946);
    cache[1122] = decodeString(-31308, -9019);
    cache[1123] = decodeString(-31307, 25429);
    cache[1124] = decodeString(-31310, -23365);
    cache[1125] = decodeString(-31309, 8547);
    cache[1126] = decodeString(-31312, 14540);
    cache[1127] = decodeString(-31311, -27805);
    cache[1128] = decodeString(-31298, -5018);
    cache[1129] = decodeString(-31297, -5284);
    cache[1130] = decodeString(-31300, -5743);
    cache[1131] = decodeString(-31299, 28338);
    cache[1132] = decodeString(-31302, 8390);
    cache[1133] = decodeString(-31301, -5142);
    cache[1134] = decodeString(-31304, 22905);
    cache[1135] = decodeString(-31303, -8352);
    cache[1136] = decodeString(-31322, 30469);
    cache[1137] = decodeString(-31321, -20739);
    cache[1138] = decodeString(-31324, 13259);
    cache[1139] = decodeString(-31323, -27248);
    cache[1140] = decodeString(-31326, 7010);
    cache[1141] = decodeString(-31325, -18248);
    cache[1142] = decodeString(-31328, 6999);
    cache[1143] = decodeString(-31327, -13072);
    cache[1144] = decodeString(-31314, 1454);
    cache[1145] = decodeString(-31313, 14677);
    cache[1146] = decodeString(-31316, -1044);
    cache[1147] = decodeString(-31315, 22724);
    cache[1148] = decodeString(-31318, -2317);
    cache[1149] = decodeString(-31317, 20415);
    cache[1150] = decodeString(-31320, 13975);
    cache[1151] = decodeString(-31319, 15174);
    cache[1152] = decodeString(-31402, 13347);
    cache[1153] = decodeString(-31401, 2047);
    cache[1154] = decodeString(-31404, 31433);
    cache[1155] = decodeString(-31403, 4918);
    cache[1156] = decodeString(-31406, 14590);
    cache[1157] = decodeString(-31405, 19610);
    cache[1158] = decodeString(-31408, -18500);
    cache[1159] = decodeString(-31407, 20623);
    cache[1160] = decodeString(-31394, 21056);
    cache[1161] = decodeString(-31393, -20708);
    cache[1162] = decodeString(-31396, -21554);
    cache[1163] = decodeString(-31395, 8528);
    cache[1164] = decodeString(-31398, -23527);
    cache[1165] = decodeString(-31397, -27434);
    cache[1166] = decodeString(-31400, 1434);
    cache[1167] = decodeString(-31399, -480);
    cache[1168] = decodeString(-31418, -1326);
    cache[1169] = decodeString(-31417, 24072);
    cache[1170] = decodeString(-31420, 11134);
    cache[1171] = decodeString(-31419, 29828);
    cache[1172] = decodeString(-31422, -5383);
    cache[1173] = decodeString(-31421, -22567);
    cache[1174] = decodeString(-31424, 22132);
    cache[1175] = decodeString(-31423, -7270);
    cache[1176] = decodeString(-31410, 9992);
    cache[1177] = decodeString(-31409, -5462);
    cache[1178] = decodeString(-31412, 30731);
    cache[1179] = decodeString(-31411, 18155);
    cache[1180] = decodeString(-31414, -32300);
    cache[1181] = decodeString(-31413, 866);
    cache[1182] = decodeString(-31416, -25974);
    cache[1183] = decodeString(-31415, -18632);
    cache[1184] = decodeString(-31370, 4181);
    cache[1185] = decodeString(-31369, -1561);
    cache[1186] = decodeString(-31372, 7205);
    cache[1187] = decodeString(-31371, -13815);
    cache[1188] = decodeString(-31374, 18394);
    cache[1189] = decodeString(-31373, 27347);
    cache[1190] = decodeString(-31376, -31026);
    cache[1191] = decodeString(-31375, -15564);
    cache[1192] = decodeString(-31362, -22018);
    cache[1193] = decodeString(-31361, -13127);
    cache[1194] = decodeString(-31364, -4615);
    cache[1195] = decodeString(-31363, -20757);
    cache[1196] = decodeString(-31366, 10158);
    cache[1197] = decodeString(-31365, 14833);
    cache[1198] = decodeString(-31368, -29762);
    cache[1199] = decodeString(-31367, -10310);
    cache[1200] = decodeString(-31386, -32171);
    cache[1201] = decodeString(-31385, 13988);
    cache[1202] = decodeString(-31388, -8363);
    cache[1203] = decodeString(-31387, 27587);
    cache[1204] = decodeString(-31390, -28498);
    cache[1205] = decodeString(-31389, -16209);
    cache[1206] = decodeString(-31392, 23334);
    cache[1207] = decodeString(-31391, -6850);
    cache[1208] = decodeString(-31378, 8022);
    cache[1209] = decodeString(-31377, -20414);
    cache[1210] = decodeString(-31380, -15857);
    cache[1211] = decodeString(-31379, 3584);
    cache[1212] = decodeString(-31382, 24211);
    cache[1213] = decodeString(-31381, 3275);
    cache[1214] = decodeString(-31384, -19044);
    cache[1215] = decodeString(-31383, 1208);
    cache[1216] = decodeString(-31466, -9251);
    cache[1217] = decodeString(-31465, 399);
    cache[1218] = decodeString(-31468, -22534);
    cache[1219] = decodeString(-31467, 17906);
    cache[1220] = decodeString(-31470, -19285);
    cache[1221] = decodeString(-31469, -2872);
    cache[1222] = decodeString(-31472, 20678);
    cache[1223] = decodeString(-31471, -12674);
    cache[1224] = decodeString(-31458, -22951);
    cache[1225] = decodeString(-31457, 15018);
    cache[1226] = decodeString(-31460, -18720);
    cache[1227] = decodeString(-31459, 25579);
    cache[1228] = decodeString(-31462, -22113);
    cache[1229] = decodeString(-31461, -3037);
    cache[1230] = decodeString(-31464, -11667);
    cache[1231] = decodeString(-31463, -8874);
    cache[1232] = decodeString(-31482, -11125);
    cache[1233] = decodeString(-31481, -21602);
    cache[1234] = decodeString(-31484, -91);
    cache[1235] = float.class;
    names[1235] = decodeString(-31483, 12540);
    cache[1236] = decodeString(-31486, 27948);
    cache[1237] = decodeString(-31485, 396);
    cache[1238] = decodeString(-31488, -22707);
    cache[1239] = decodeString(-31487, 28523);
    cache[1240] = decodeString(-31474, 3495);
    cache[1241] = decodeString(-31473, 19422);
    cache[1242] = decodeString(-31476, 9524);
    cache[1243] = decodeString(-31475, -772);
    cache[1244] = decodeString(-31478, -13397);
    cache[1245] = decodeString(-31477, -27423);
    cache[1246] = decodeString(-31480, -2009);
    cache[1247] = decodeString(-31479, -15971);
    cache[1248] = decodeString(-31434, -32113);
    cache[1249] = decodeString(-31433, 1742);
    cache[1250] = decodeString(-31436, -10596);
    cache[1251] = decodeString(-31435, 22422);
    cache[1252] = decodeString(-31438, 24202);
    cache[1253] = decodeString(-31437, -380);
    cache[1254] = decodeString(-31440, 19347);
    cache[1255] = decodeString(-31439, -1375);
    cache[1256] = decodeString(-31426, 18768);
    cache[1257] = decodeString(-31425, -21236);
    cache[1258] = decodeString(-31428, -29264);
    cache[1259] = decodeString(-31427, 29331);
    cache[1260] = decodeString(-31430, -20225);
    cache[1261] = decodeString(-31429, 11943);
    cache[1262] = decodeString(-31432, 32662);
    cache[1263] = decodeString(-31431, -24601);
    cache[1264] = decodeString(-31450, -31003);
    cache[1265] = decodeString(-31449, 16476);
    cache[1266] = decodeString(-31452, 28276);
    cache[1267] = decodeString(-31451, -6047);
    cache[1268] = decodeString(-31454, 16032);
    cache[1269] = decodeString(-31453, -17144);
    cache[1270] = decodeString(-31456, 225);
    cache[1271] = decodeString(-31455, 18297);
    cache[1272] = decodeString(-31442, 20395);
    cache[1273] = decodeString(-31441, -13744);
    cache[1274] = decodeString(-31444, 9222);
    cache[1275] = decodeString(-31443, -15361);
    cache[1276] = decodeString(-31446, 11433);
    cache[1277] = decodeString(-31445, 30377);
    cache[1278] = decodeString(-31448, 31526);
    cache[1279] = decodeString(-31447, 17291);
    cache[1280] = decodeString(-31530, 1173);
    cache[1281] = decodeString(-31529, 21064);
    cache[1282] = decodeString(-31532, -4169);
    cache[1283] = decodeString(-31531, -7504);
    cache[1284] = decodeString(-31534, 10336);
    cache[1285] = decodeString(-31533, -30619);
    cache[1286] = decodeString(-31536, 15585);
    cache[1287] = decodeString(-31535, 22131);
    cache[1288] = decodeString(-31522, -18400);
    cache[1289] = decodeString(-31521, -31641);
    cache[1290] = decodeString(-31524, -8427);
    cache[1291] = decodeString(-31523, -22374);
    cache[1292] = decodeString(-31526, -26260);
    cache[1293] = decodeString(-31525, 24268);
    cache[1294] = decodeString(-31528, 5512);
    cache[1295] = decodeString(-31527, -18656);
    cache[1296] = decodeString(-31546, -25519);
    cache[1297] = decodeString(-31545, 25291);
    cache[1298] = decodeString(-31548, -9731);
    cache[1299] = decodeString(-31547, 12763);
    cache[1300] = decodeString(-31550, 7231);
    cache[1301] = decodeString(-31549, 24563);
    cache[1302] = decodeString(-31552, -8862);
    cache[1303] = decodeString(-31551, -13777);
    cache[1304] = decodeString(-31538, 12308);
    cache[1305] = decodeString(-31537, -13831);
    cache[1306] = decodeString(-31540, -992);
    cache[1307] = decodeString(-31539, 2377);
    cache[1308] = decodeString(-31542, 32117);
    cache[1309] = decodeString(-31541, -24312);
    cache[1310] = decodeString(-31544, 15299);
    cache[1311] = decodeString(-31543, 7162);
    cache[1312] = decodeString(-31498, -27282);
    cache[1313] = decodeString(-31497, -10668);
    cache[1314] = decodeString(-31500, -25687);
    cache[1315] = decodeString(-31499, -13920);
    cache[1316] = decodeString(-31502, -10291);
    cache[1317] = decodeString(-31501, -26392);
    cache[1318] = decodeString(-31504, 18829);
    cache[1319] = decodeString(-31503, -16523);
    cache[1320] = decodeString(-31490, -23080);
    cache[1321] = decodeString(-31489, -20898);
    cache[1322] = decodeString(-31492, -4385);
    cache[1323] = decodeString(-31491, -3187);
    cache[1324] = decodeString(-31494, -32448);
    cache[1325] = decodeString(-31493, 21786);
    cache[1326] = decodeString(-31496, -15201);
    cache[1327] = decodeString(-31495, 27930);
    cache[1328] = decodeString(-31514, -22067);
    cache[1329] = decodeString(-31513, 14653);
    cache[1330] = decodeString(-31516, -19283);
    cache[1331] = decodeString(-31515, -30073);
    cache[1332] = decodeString(-31518, 8828);
    cache[1333] = decodeString(-31517, 10563);
    cache[1334] = decodeString(-31520, 1440);
    cache[1335] = decodeString(-31519, -23093);
    cache[1336] = decodeString(-31506, 14222);
    cache[1337] = decodeString(-31505, -19103);
    cache[1338] = decodeString(-31508, 32328);
    cache[1339] = decodeString(-31507, -10231);
    cache[1340] = decodeString(-31510, 7378);
    cache[1341] = decodeString(-31509, 18031);
    cache[1342] = decodeString(-31512, 14037);
    cache[1343] = decodeString(-31511, 28683);
    cache[1344] = decodeString(-31594, 30388);
    cache[1345] = decodeString(-31593, -14569);
    cache[1346] = decodeString(-31596, -14376);
    cache[1347] = decodeString(-31595, 27280);
    cache[1348] = decodeString(-31598, -13082);
    cache[1349] = decodeString(-31597, -21303);
    cache[1350] = decodeString(-31600, -9696);
    cache[1351] = decodeString(-31599, 17657);
    cache[1352] = decodeString(-31586, -4826);
    cache[1353] = decodeString(-31585, 18729);
    cache[1354] = decodeString(-31588, 29798);
    cache[1355] = decodeString(-31587, -16361);
    cache[1356] = decodeString(-31590, 12486);
    cache[1357] = decodeString(-31589, -19250);
    cache[1358] = decodeString(-31592, 30750);
    cache[1359] = decodeString(-31591, 21746);
    cache[1360] = decodeString(-31610, -24175);
    cache[1361] = decodeString(-31609, -10583);
    cache[1362] = decodeString(-31612, 29520);
    cache[1363] = decodeString(-31611, 6309);
    cache[1364] = decodeString(-31614, -10249);
    cache[1365] = decodeString(-31613, 7467);
    cache[1366] = decodeString(-31616, 15221);
    cache[1367] = decodeString(-31615, 28364);
    cache[1368] = decodeString(-31602, -17419);
    cache[1369] = decodeString(-31601, 18444);
    cache[1370] = decodeString(-31604, 29943);
    cache[1371] = decodeString(-31603, 9532);
    cache[1372] = decodeString(-31606, 27603);
    cache[1373] = decodeString(-31605, 23746);
    cache[1374] = decodeString(-31608, 12535);
    cache[1375] = decodeString(-31607, -4863);
    cache[1376] = decodeString(-31562, -27228);
    cache[1377] = decodeString(-31561, -23245);
    cache[1378] = decodeString(-31564, 25577);
    cache[1379] = decodeString(-31563, -7856);
    cache[1380] = decodeString(-31566, 24996);
    cache[1381] = decodeString(-31565, 19009);
    cache[1382] = decodeString(-31568, 7389);
    cache[1383] = decodeString(-31567, -26787);
    cache[1384] = decodeString(-31554, -30098);
    cache[1385] = decodeString(-31553, 23320);
    cache[1386] = decodeString(-31556, 4262);
    cache[1387] = decodeString(-31555, 20267);
    cache[1388] = decodeString(-31558, 32496);
    cache[1389] = decodeString(-31557, -29860);
    cache[1390] = decodeString(-31560, -25379);
    cache[1391] = decodeString(-31559, -20176);
    cache[1392] = decodeString(-31578, -32468);
    cache[1393] = decodeString(-31577, 8616);
    cache[1394] = decodeString(-31580, -26083);
    cache[1395] = decodeString(-31579, 1819);
    cache[1396] = decodeString(-31582, -16492);
    cache[1397] = decodeString(-31581, -7881);
    cache[1398] = decodeString(-31584, -17822);
    cache[1399] = decodeString(-31583, -23227);
    cache[1400] = decodeString(-31570, -20533);
    cache[1401] = decodeString(-31569, -1233);
    cache[1402] = decodeString(-31572, -26980);
    cache[1403] = decodeString(-31571, 21922);
    cache[1404] = decodeString(-31574, -18027);
    cache[1405] = decodeString(-31573, -21791);
    cache[1406] = decodeString(-31576, 11612);
    cache[1407] = decodeString(-31575, -14656);
    cache[1408] = decodeString(-31658, -9385);
    cache[1409] = decodeString(-31657, 24674);
    cache[1410] = decodeString(-31660, 19751);
    cache[1411] = decodeString(-31659, -12609);
    cache[1412] = decodeString(-31662, -28278);
    cache[1413] = decodeString(-31661, 13811);
    cache[1414] = decodeString(-31664, -17369);
    cache[1415] = decodeString(-31663, -30926);
    cache[1416] = decodeString(-31650, 30674);
    cache[1417] = decodeString(-31649, 28925);
    cache[1418] = decodeString(-31652, 22798);
    cache[1419] = decodeString(-31651, -31295);
    cache[1420] = decodeString(-31654, 4169);
    cache[1421] = decodeString(-31653, -8468);
    cache[1422] = decodeString(-31656, -13117);
    cache[1423] = decodeString(-31655, -21773);
    cache[1424] = decodeString(-31674, -8323);
    cache[1425] = decodeString(-31673, 6603);
    cache[1426] = decodeString(-31676, -12871);
    cache[1427] = decodeString(-31675, 2567);
    cache[1428] = decodeString(-31678, -22183);
    cache[1429] = decodeString(-31677, -30139);
    cache[1430] = decodeString(-31680, 30176);
    cache[1431] = decodeString(-31679, -17902);
    cache[1432] = decodeString(-31666, 30918);
    cache[1433] = decodeString(-31665, 13369);
    cache[1434] = decodeString(-31668, -17663);
    cache[1435] = decodeString(-31667, 19488);
    cache[1436] = decodeString(-31670, 6089);
    cache[1437] = decodeString(-31669, 15495);
    cache[1438] = decodeString(-31672, -16259);
    cache[1439] = decodeString(-31671, -20414);
    cache[1440] = decodeString(-31626, -4242);
    cache[1441] = decodeString(-31625, 1998);
    cache[1442] = decodeString(-31628, 13792);
    cache[1443] = decodeString(-31627, -24134);
    cache[1444] = decodeString(-31630, 7386);
    cache[1445] = decodeString(-31629, 1845);
    cache[1446] = decodeString(-31632, 5177);
    cache[1447] = decodeString(-31631, 10808);
    cache[1448] = decodeString(-31618, 180);
    cache[1449] = decodeString(-31617, -26102);
    cache[1450] = decodeString(-31620, 32740);
    cache[1451] = decodeString(-31619, 13048);
    cache[1452] = decodeString(-31622, 28271);
    cache[1453] = decodeString(-31621, 27153);
    cache[1454] = decodeString(-31624, -5180);
    cache[1455] = decodeString(-31623, 32306);
    cache[1456] = decodeString(-31642, -11009);
    cache[1457] = decodeString(-31641, 2015);
    cache[1458] = decodeString(-31644, 23755);
    cache[1459] = decodeString(-31643, 5553);
    cache[1460] = decodeString(-31646, 14971);
    cache[1461] = decodeString(-31645, -28507);
    cache[1462] = decodeString(-31648, -29706);
    cache[1463] = decodeString(-31647, 12361);
    cache[1464] = decodeString(-31634, 30700);
    cache[1465] = decodeString(-31633, 25410);
    cache[1466] = decodeString(-31636, -13977);
    cache[1467] = decodeString(-31635, 10470);
    cache[1468] = decodeString(-31638, -24360);
    cache[1469] = decodeString(-31637, 31438);
    cache[1470] = decodeString(-31640, 31703);
    cache[1471] = decodeString(-31639, -12526);
    cache[1472] = decodeString(-31722, -18827);
    cache[1473] = decodeString(-31721, -10591);
    cache[1474] = decodeString(-31724, -17676);
    cache[1475] = decodeString(-31723, -24644);
    cache[1476] = decodeString(-31726, -1005);
    cache[1477] = decodeString(-31725, 25332);
    cache[1478] = decodeString(-31728, -30938);
    cache[1479] = decodeString(-31727, -17160);
    cache[1480] = decodeString(-31714, -21568);
    cache[1481] = decodeString(-31713, 5952);
    cache[1482] = decodeString(-31716, -19884);
    cache[1483] = decodeString(-31715, 9998);
    cache[1484] = decodeString(-31718, 11372);
    cache[1485] = decodeString(-31717, -6669);
    cache[1486] = decodeString(-31720, -12455);
    cache[1487] = decodeString(-31719, -16913);
    cache[1488] = decodeString(-31738, -31810);
    cache[1489] = decodeString(-31737, -13499);
    cache[1490] = decodeString(-31740, 25346);
    cache[1491] = decodeString(-31739, -6108);
    cache[1492] = decodeString(-31742, -19533);
    cache[1493] = decodeString(-31741, 14267);
    cache[1494] = decodeString(-31744, -8995);
    cache[1495] = decodeString(-31743, 26952);
    cache[1496] = decodeString(-31730, 22686);
    cache[1497] = decodeString(-31729, 600);
    cache[1498] = decodeString(-31732, -16674);
    cache[1499] = decodeString(-31731, -2171);
    cache[1500] = decodeString(-31734, -17951);
    cache[1501] = decodeString(-31733, -26079);
    cache[1502] = decodeString(-31736, -27403);
    cache[1503] = decodeString(-31735, 21602);
    cache[1504] = decodeString(-31690, -18633);
    cache[1505] = decodeString(-31689, 7297);
    cache[1506] = decodeString(-31692, -2326);
    cache[1507] = decodeString(-31691, 16875);
    cache[1508] = decodeString(-31694, -4228);
    cache[1509] = decodeString(-31693, 17581);
    cache[1510] = decodeString(-31696, -8762);
    cache[1511] = decodeString(-31695, -8247);
    cache[1512] = decodeString(-31682, 1514);
    cache[1513] = decodeString(-31681, -15438);
    cache[1514] = decodeString(-31684, -29276);
    cache[1515] = decodeString(-31683, -26981);
    cache[1516] = decodeString(-31686, -7928);
    cache[1517] = decodeString(-31685, 7268);
    cache[1518] = decodeString(-31688, 7742);
    cache[1519] = decodeString(-31687, -9011);
    cache[1520] = decodeString(-31706, -6001);
    cache[1521] = decodeString(-31705, 5694);
    cache[1522] = decodeString(-31708, -8142);
    cache[1523] = decodeString(-31707, 11637);
    cache[1524] = decodeString(-31710, 2263);
    cache[1525] = decodeString(-31709, 6843);
    cache[1526] = decodeString(-31712, 4393);
    cache[1527] = decodeString(-31711, 19085);
    cache[1528] = decodeString(-31698, -19244);
    cache[1529] = decodeString(-31697, 15732);
    cache[1530] = decodeString(-31700, 12778);
    cache[1531] = decodeString(-31699, -12194);
    cache[1532] = decodeString(-31702, 2431);
    cache[1533] = decodeString(-31701, -31880);
    cache[1534] = decodeString(-31704, 11528);
    cache[1535] = decodeString(-31703, -22603);
    cache[1536] = decodeString(-30762, 1679);
    cache[1537] = decodeString(-30761, -795);
    cache[1538] = decodeString(-30764, 4582);
    cache[1539] = decodeString(-30763, -8363);
    cache[1540] = decodeString(-30766, 708);
    cache[1541] = decodeString(-30765, -25149);
    cache[1542] = decodeString(-30768, 7980);
    cache[1543] = decodeString(-30767, -30347);
    cache[1544] = decodeString(-30754, -5673);
    cache[1545] = decodeString(-30753, -6107);
    cache[1546] = decodeString(-30756, 24105);
    cache[1547] = decodeString(-30755, -28159);
    cache[1548] = decodeString(-30758, 15389);
    cache[1549] = decodeString(-30757, -16739);
    cache[1550] = decodeString(-30760, 29297);
    cache[1551] = decodeString(-30759, -11084);
    cache[1552] = decodeString(-30778, -6779);
    cache[1553] = decodeString(-30777, 16861);
    cache[1554] = decodeString(-30780, -30179);
    cache[1555] = decodeString(-30779, 12703);
    cache[1556] = decodeString(-30782, 12476);
    cache[1557] = decodeString(-30781, 24579);
    cache[1558] = decodeString(-30784, -31285);
    cache[1559] = decodeString(-30783, -21130);
    cache[1560] = decodeString(-30770, -13684);
    cache[1561] = decodeString(-30769, -11085);
    cache[1562] = decodeString(-30772, 19144);
    cache[1563] = decodeString(-30771, 16510);
    cache[1564] = decodeString(-30774, -24648);
    cache[1565] = decodeString(-30773, 3363);
    cache[1566] = decodeString(-30776, -3613);
    cache[1567] = decodeString(-30775, 16964);
    cache[1568] = decodeString(-30730, -17203);
    cache[1569] = decodeString(-30729, 7247);
    cache[1570] = decodeString(-30732, -12606);
    cache[1571] = decodeString(-30731, -25213);
    cache[1572] = decodeString(-30734, 22728);
    cache[1573] = decodeString(-30733, 16671);
    cache[1574] = decodeString(-30736, -18076);
    cache[1575] = decodeString(-30735, 15679);
    cache[1576] = decodeString(-30722, -634);
    cache[1577] = decodeString(-30721, 19188);
    cache[1578] = decodeString(-30724, 6137);
    cache[1579] = decodeString(-30723, -23339);
    cache[1580] = decodeString(-30726, -28306);
    cache[1581] = decodeString(-30725, 26418);
    cache[1582] = decodeString(-30728, 21500);
    cache[1583] = decodeString(-30727, 8908);
    cache[1584] = decodeString(-30746, -14626);
    cache[1585] = decodeString(-30745, 7897);
    cache[1586] = decodeString(-30748, -22456);
    cache[1587] = decodeString(-30747, 31796);
    cache[1588] = decodeString(-30750, 14794);
    cache[1589] = decodeString(-30749, 11982);
    cache[1590] = decodeString(-30752, -4151);
    cache[1591] = decodeString(-30751, -30045);
    cache[1592] = decodeString(-30738, -30605);
    cache[1593] = decodeString(-30737, 27132);
    cache[1594] = decodeString(-30740, 1232);
    cache[1595] = decodeString(-30739, 8141);
    cache[1596] = decodeString(-30742, -24724);
    cache[1597] = decodeString(-30741, -19754);
    cache[1598] = decodeString(-30744, -19471);
    cache[1599] = decodeString(-30743, -28845);
    cache[1600] = decodeString(-30826, -26055);
    cache[1601] = decodeString(-30825, 28589);
    cache[1602] = decodeString(-30828, -21862);
    cache[1603] = decodeString(-30827, -4443);
    cache[1604] = decodeString(-30830, 30957);
    cache[1605] = decodeString(-30829, -7472);
    cache[1606] = decodeString(-30832, -17846);
    cache[1607] = decodeString(-30831, -8337);
    cache[1608] = decodeString(-30818, 8939);
    cache[1609] = decodeString(-30817, 14567);
    cache[1610] = decodeString(-30820, 3935);
    cache[1611] = decodeString(-30819, 5899);
    cache[1612] = decodeString(-30822, -13082);
    cache[1613] = decodeString(-30821, 19641);
    cache[1614] = decodeString(-30824, -26830);
    cache[1615] = decodeString(-30823, -16775);
    cache[1616] = decodeString(-30842, -26174);
    cache[1617] = decodeString(-30841, 4290);
    cache[1618] = decodeString(-30844, -8004);
    cache[1619] = decodeString(-30843, 26395);
    cache[1620] = decodeString(-30846, 23199);
    cache[1621] = decodeString(-30845, 7374);
    cache[1622] = decodeString(-30848, -26208);
    cache[1623] = decodeString(-30847, 19603);
    cache[1624] = decodeString(-30834, -2048);
    cache[1625] = decodeString(-30833, -5211);
    cache[1626] = decodeString(-30836, 1186);
    cache[1627] = decodeString(-30835, -6714);
    cache[1628] = decodeString(-30838, 16679);
    cache[1629] = decodeString(-30837, 12496);
    cache[1630] = decodeString(-30840, 10819);
    cache[1631] = decodeString(-30839, -19063);
    cache[1632] = decodeString(-30794, 14387);
    cache[1633] = decodeString(-30793, -855);
    cache[1634] = decodeString(-30796, 4483);
    cache[1635] = decodeString(-30795, 21735);
    cache[1636] = decodeString(-30798, -31903);
    cache[1637] = decodeString(-30797, -22943);
    cache[1638] = decodeString(-30800, -12763);
    cache[1639] = decodeString(-30799, -3493);
    cache[1640] = decodeString(-30786, 22261);
    cache[1641] = decodeString(-30785, -31990);
    cache[1642] = decodeString(-30788, 7088);
    cache[1643] = decodeString(-30787, 31847);
    cache[1644] = decodeString(-30790, 11681);
    cache[1645] = decodeString(-30789, 22218);
    cache[1646] = decodeString(-30792, 24459);
    cache[1647] = decodeString(-30791, 13685);
    cache[1648] = decodeString(-30810, -13490);
    cache[1649] = decodeString(-30809, -12330);
    cache[1650] = decodeString(-30812, -307);
    cache[1651] = decodeString(-30811, 12743);
    cache[1652] = decodeString(-30814, 10180);
    cache[1653] = decodeString(-30813, 13413);
    cache[1654] = decodeString(-30816, -12615);
    cache[1655] = decodeString(-30815, 9781);
    cache[1656] = decodeString(-30802, -25737);
    cache[1657] = decodeString(-30801, -18685);
    cache[1658] = decodeString(-30804, 18676);
    cache[1659] = decodeString(-30803, -16148);
    cache[1660] = decodeString(-30806, -13602);
    cache[1661] = decodeString(-30805, -2651);
    cache[1662] = decodeString(-30808, -506);
    cache[1663] = decodeString(-30807, -8279);
    cache[1664] = decodeString(-30890, 5675);
    cache[1665] = decodeString(-30889, -17631);
    cache[1666] = decodeString(-30892, 6069);
    cache[1667] = decodeString(-30891, -11122);
    cache[1668] = decodeString(-30894, 21829);
    cache[1669] = decodeString(-30893, -3509);
    cache[1670] = decodeString(-30896, -3104);
    cache[1671] = decodeString(-30895, 12206);
    cache[1672] = decodeString(-30882, 6685);
    cache[1673] = decodeString(-30881, 7689);
    cache[1674] = decodeString(-30884, 3206);
    cache[1675] = decodeString(-30883, 14046);
    cache[1676] = decodeString(-30886, 17956);
    cache[1677] = decodeString(-30885, 25669);
    cache[1678] = decodeString(-30888, -7874);
    cache[1679] = decodeString(-30887, 19570);
    cache[1680] = decodeString(-30906, 31049);
    cache[1681] = decodeString(-30905, -19885);
    cache[1682] = decodeString(-30908, -8198);
    cache[1683] = decodeString(-30907, -1462);
    cache[1684] = decodeString(-30910, -9079);
    cache[1685] = decodeString(-30909, 14095);
    cache[1686] = decodeString(-30912, -25264);
    cache[1687] = decodeString(-30911, 24433);
    cache[1688] = decodeString(-30898, -2278);
    cache[1689] = decodeString(-30897, 5405);
    cache[1690] = decodeString(-30900, 20743);
    cache[1691] = decodeString(-30899, -21177);
    cache[1692] = decodeString(-30902, -12039);
    cache[1693] = decodeString(-30901, 21744);
    cache[1694] = decodeString(-30904, 2573);
    cache[1695] = decodeString(-30903, -3109);
    cache[1696] = decodeString(-30858, 10516);
    cache[1697] = decodeString(-30857, -26962);
    cache[1698] = decodeString(-30860, 660);
    cache[1699] = decodeString(-30859, 14037);
    cache[1700] = decodeString(-30862, 17778);
    cache[1701] = decodeString(-30861, 20109);
    cache[1702] = decodeString(-30864, 3407);
    cache[1703] = decodeString(-30863, 3009);
    cache[1704] = decodeString(-30850, -26430);
    cache[1705] = decodeString(-30849, -7713);
    cache[1706] = decodeString(-30852, 9701);
    cache[1707] = decodeString(-30851, -24414);
    cache[1708] = decodeString(-30854, -7261);
    cache[1709] = decodeString(-30853, -27012);
    cache[1710] = decodeString(-30856, -12408);
    cache[1711] = decodeString(-30855, -483);
    cache[1712] = decodeString(-30874, -27981);
    cache[1713] = decodeString(-30873, 481);
    cache[1714] = decodeString(-30876, 29157);
    cache[1715] = decodeString(-30875, 21269);
    cache[1716] = decodeString(-30878, -8953);
    cache[1717] = decodeString(-30877, 32133);
    cache[1718] = decodeString(-30880, 7379);
    cache[1719] = decodeString(-30879, -11273);
    cache[1720] = decodeString(-30866, -20487);
    cache[1721] = decodeString(-30865, 27199);
    cache[1722] = decodeString(-30868, 24335);
    cache[1723] = decodeString(-30867, 840);
    cache[1724] = decodeString(-30870, -18528);
    cache[1725] = decodeString(-30869, 19078);
    cache[1726] = decodeString(-30872, -14689);
    cache[1727] = decodeString(-30871, 31500);
    cache[1728] = decodeString(-30954, 13730);
    cache[1729] = decodeString(-30953, 26353);
    cache[1730] = decodeString(-30956, 17580);
    cache[1731] = decodeString(-30955, -738);
    cache[1732] = decodeString(-30958, 5779);
    cache[1733] = decodeString(-30957, -3273);
    cache[1734] = decodeString(-30960, 26347);
    cache[1735] = decodeString(-30959, -8674);
    cache[1736] = decodeString(-30946, -4091);
    cache[1737] = decodeString(-30945, 24512);
    cache[1738] = decodeString(-30948, -17046);
    cache[1739] = decodeString(-30947, 14023);
    cache[1740] = decodeString(-30950, -17481);
    cache[1741] = decodeString(-30949, -2835);
    cache[1742] = decodeString(-30952, -13588);
    cache[1743] = decodeString(-30951, 25233);
    cache[1744] = decodeString(-30970, -23852);
    cache[1745] = decodeString(-30969, 26478);
    cache[1746] = decodeString(-30972, -10160);
    cache[1747] = decodeString(-30971, -11551);
    cache[1748] = decodeString(-30974, 2730);
    cache[1749] = decodeString(-30973, -31968);
    cache[1750] = decodeString(-30976, 27449);
    cache[1751] = decodeString(-30975, 25776);
    cache[1752] = decodeString(-30962, 17254);
    cache[1753] = decodeString(-30961, 4931);
    cache[1754] = decodeString(-30964, -10236);
    cache[1755] = decodeString(-30963, 6859);
    cache[1756] = decodeString(-30966, 18567);
    cache[1757] = decodeString(-30965, -13223);
    cache[1758] = decodeString(-30968, 17190);
    cache[1759] = decodeString(-30967, -13456);
    cache[1760] = decodeString(-30922, -9229);
    cache[1761] = decodeString(-30921, 23782);
    cache[1762] = decodeString(-30924, -3685);
    cache[1763] = decodeString(-30923, 22707);
    cache[1764] = decodeString(-30926, 15255);
    cache[1765] = decodeString(-30925, 14239);
    cache[1766] = decodeString(-30928, -32311);
    cache[1767] = decodeString(-30927, -24262);
    cache[1768] = decodeString(-30914, 8758);
    cache[1769] = decodeString(-30913, -13246);
    cache[1770] = decodeString(-30916, 14333);
    cache[1771] = decodeString(-30915, -4348);
    cache[1772] = decodeString(-30918, -11061);
    cache[1773] = decodeString(-30917, -5207);
    cache[1774] = decodeString(-30920, -4051);
    cache[1775] = decodeString(-30919, -32603);
    cache[1776] = decodeString(-30938, -8154);
    cache[1777] = decodeString(-30937, -3958);
    cache[1778] = decodeString(-30940, -16961);
    cache[1779] = decodeString(-30939, 12248);
    cache[1780] = decodeString(-30942, -25475);
    cache[1781] = decodeString(-30941, 13390);
    cache[1782] = decodeString(-30944, 19846);
    cache[1783] = decodeString(-30943, 22814);
    cache[1784] = decodeString(-30930, 21692);
    cache[1785] = decodeString(-30929, 6384);
    cache[1786] = decodeString(-30932, -6808);
    cache[1787] = decodeString(-30931, -5013);
    cache[1788] = decodeString(-30934, 13050);
    cache[1789] = decodeString(-30933, -21348);
    cache[1790] = decodeString(-30936, -12991);
    cache[1791] = decodeString(-30935, 28921);
    cache[1792] = decodeString(-31018, 2032);
    cache[1793] = decodeString(-31017, -5716);
    cache[1794] = decodeString(-31020, 7495);
    cache[1795] = decodeString(-31019, 12279);
    cache[1796] = decodeString(-31022, -7100);
    cache[1797] = decodeString(-31021, 1981);
    cache[1798] = decodeString(-31024, -16599);
    cache[1799] = decodeString(-31023, -18778);
    cache[1800] = decodeString(-31010, 28628);
    cache[1801] = decodeString(-31009, -21298);
    cache[1802] = decodeString(-31012, -30850);
    cache[1803] = decodeString(-31011, -27983);
    cache[1804] = decodeString(-31014, 12722);
    cache[1805] = decodeString(-31013, 17840);
    cache[1806] = decodeString(-31016, -794);
    cache[1807] = decodeString(-31015, -27997);
    cache[1808] = decodeString(-31034, -10945);
    cache[1809] = decodeString(-31033, -30422);
    cache[1810] = decodeString(-31036, 19625);
    cache[1811] = decodeString(-31035, 1724);
    cache[1812] = decodeString(-31038, -10329);
    cache[1813] = decodeString(-31037, 28522);
    cache[1814] = decodeString(-31040, -21311);
    cache[1815] = decodeString(-31039, -12921);
    cache[1816] = decodeString(-31026, -31872);
    cache[1817] = decodeString(-31025, -24881);
    cache[1818] = decodeString(-31028, -15748);
    cache[1819] = decodeString(-31027, 5397);
    cache[1820] = decodeString(-31030, -26498);
    cache[1821] = decodeString(-31029, -8297);
    cache[1822] = decodeString(-31032, 13805);
    cache[1823] = decodeString(-31031, -8726);
    cache[1824] = decodeString(-30986, -19105);
    cache[1825] = decodeString(-30985, 305);
    cache[1826] = decodeString(-30988, -20354);
    cache[1827] = decodeString(-30987, -12043);
    cache[1828] = decodeString(-30990, 29360);
    cache[1829] = decodeString(-30989, 24494);
    cache[1830] = decodeString(-30992, -31457);
    cache[1831] = decodeString(-30991, -19234);
    cache[1832] = decodeString(-30978, 1517);
    cache[1833] = decodeString(-30977, -31339);
    cache[1834] = decodeString(-30980, -22843);
    cache[1835] = decodeString(-30979, 3615);
    cache[1836] = decodeString(-30982, 14165);
    cache[1837] = decodeString(-30981, -30184);
    cache[1838] = decodeString(-30984, 30332);
    cache[1839] = decodeString(-30983, -11168);
    cache[1840] = decodeString(-31002, 22702);
    cache[1841] = decodeString(-31001, 8543);
    cache[1842] = decodeString(-31004, -2235);
    cache[1843] = decodeString(-31003, 2174);
    cache[1844] = decodeString(-31006, -14211);
    cache[1845] = decodeString(-31005, -19724);
    cache[1846] = decodeString(-31008, -15141);
    cache[1847] = decodeString(-31007, 1178);
    cache[1848] = decodeString(-30994, 31796);
    cache[1849] = decodeString(-30993, 19612);
    cache[1850] = decodeString(-30996, -17145);
    cache[1851] = decodeString(-30995, 20193);
    cache[1852] = decodeString(-30998, 18137);
    cache[1853] = decodeString(-30997, 9136);
    cache[1854] = decodeString(-31000, -20739);
    cache[1855] = decodeString(-30999, -28793);
    cache[1856] = decodeString(-31082, 14210);
    cache[1857] = decodeString(-31081, -6143);
    cache[1858] = decodeString(-31084, -13291);
    cache[1859] = decodeString(-31083, 8245);
    cache[1860] = decodeString(-31086, -7262);
    cache[1861] = decodeString(-31085, 26718);
    cache[1862] = decodeString(-31088, 10988);
    cache[1863] = decodeString(-31087, 1658);
    cache[1864] = decodeString(-31074, -20283);
    cache[1865] = decodeString(-31073, -30178);
    cache[1866] = decodeString(-31076, 19683);
    cache[1867] = decodeString(-31075, 11292);
    cache[1868] = decodeString(-31078, 14273);
    cache[1869] = decodeString(-31077, 1450);
    cache[1870] = decodeString(-31080, -5800);
    cache[1871] = decodeString(-31079, 13012);
    cache[1872] = decodeString(-31098, -27473);
    cache[1873] = decodeString(-31097, -8617);
    cache[1874] = decodeString(-31100, 4391);
    cache[1875] = decodeString(-31099, -16095);
    cache[1876] = decodeString(-31102, -26101);
    cache[1877] = decodeString(-31101, 7969);
    cache[1878] = decodeString(-31104, 30623);
    cache[1879] = decodeString(-31103, -12553);
    cache[1880] = decodeString(-31090, 25174);
    cache[1881] = decodeString(-31089, -13554);
    cache[1882] = decodeString(-31092, 1896);
    cache[1883] = decodeString(-31091, -20784);
    cache[1884] = decodeString(-31094, 9297);
    cache[1885] = decodeString(-31093, 4147);
    cache[1886] = decodeString(-31096, -19663);
    cache[1887] = decodeString(-31095, 19340);
    cache[1888] = decodeString(-31050, 20967);
    cache[1889] = decodeString(-31049, 9651);
    cache[1890] = decodeString(-31052, -25278);
    cache[1891] = decodeString(-31051, -24940);
    cache[1892] = decodeString(-31054, -1260);
    cache[1893] = decodeString(-31053, 28585);
    cache[1894] = decodeString(-31056, 49);
    cache[1895] = decodeString(-31055, -11888);
    cache[1896] = decodeString(-31042, -8227);
    cache[1897] = decodeString(-31041, 19919);
    cache[1898] = decodeString(-31044, 27243);
    cache[1899] = decodeString(-31043, 10398);
    cache[1900] = decodeString(-31046, 2386);
    cache[1901] = decodeString(-31045, -7057);
    cache[1902] = decodeString(-31048, -32503);
    cache[1903] = decodeString(-31047, -12210);
    cache[1904] = decodeString(-31066, 23495);
    cache[1905] = decodeString(-31065, 28605);
    cache[1906] = decodeString(-31068, -28669);
    cache[1907] = decodeString(-31067, 6798);
    cache[1908] = decodeString(-31070, 26061);
    cache[1909] = decodeString(-31069, -14899);
    cache[1910] = decodeString(-31072, -26463);
    cache[1911] = decodeString(-31071, 13523);
    cache[1912] = decodeString(-31058, 24659);
    cache[1913] = decodeString(-31057, -6088);
    cache[1914] = decodeString(-31060, 10090);
    cache[1915] = decodeString(-31059, -20878);
    cache[1916] = decodeString(-31062, 1426);
    cache[1917] = decodeString(-31061, -5895);
    cache[1918] = decodeString(-31064, -23619);
    cache[1919] = decodeString(-31063, -6105);
    cache[1920] = decodeString(-31146, -24177);
    cache[1921] = decodeString(-31145, 10779);
    cache[1922] = decodeString(-31148, 18211);
    cache[1923] = decodeString(-31147, 29738);
    cache[1924] = decodeString(-31150, 28607);
    cache[1925] = decodeString(-31149, -25555);
    cache[1926] = decodeString(-31152, -25495);
    cache[1927] = decodeString(-31151, -9722);
    cache[1928] = decodeString(-31138, 29616);
    cache[1929] = decodeString(-31137, 22844);
    cache[1930] = decodeString(-31140, -8464);
    cache[1931] = decodeString(-31139, 32427);
    cache[1932] = decodeString(-31142, -4028);
    cache[1933] = decodeString(-31141, 730);
    cache[1934] = decodeString(-31144, -6017);
    cache[1935] = decodeString(-31143, 26512);
    cache[1936] = decodeString(-31162, -17267);
    cache[1937] = decodeString(-31161, -15253);
    cache[1938] = decodeString(-31164, 12261);
    cache[1939] = decodeString(-31163, 21206);
    cache[1940] = decodeString(-31166, 18332);
    cache[1941] = decodeString(-31165, -31739);
    cache[1942] = decodeString(-31168, 3099);
    cache[1943] = decodeString(-31167, -11711);
    cache[1944] = decodeString(-31154, -29188);
    cache[1945] = decodeString(-31153, -9200);
    cache[1946] = decodeString(-31156, 4505);
    cache[1947] = decodeString(-31155, 19594);
    cache[1948] = decodeString(-31158, 14683);
    cache[1949] = decodeString(-31157, -14964);
    cache[1950] = decodeString(-31160, -26099);
    cache[1951] = decodeString(-31159, -11089);
    cache[1952] = decodeString(-31114, -29281);
    cache[1953] = decodeString(-31113, 18627);
    cache[1954] = decodeString(-31116, -7110);
    cache[1955] = decodeString(-31115, 2485);
    cache[1956] = decodeString(-31118, -32496);
    cache[1957] = decodeString(-31117, 23521);
    cache[1958] = decodeString(-31120, 31156);
    cache[1959] = decodeString(-31119, -22734);
    cache[1960] = decodeString(-31106, -18248);
    cache[1961] = decodeString(-31105, -28594);
    cache[1962] = decodeString(-31108, -31780);
    cache[1963] = decodeString(-31107, -14518);
    cache[1964] = decodeString(-31110, 16865);
    cache[1965] = decodeString(-31109, -20238);
    cache[1966] = decodeString(-31112, 10335);
    cache[1967] = decodeString(-31111, -3791);
    cache[1968] = decodeString(-31130, 2288);
    cache[1969] = decodeString(-31129, 12960);
    cache[1970] = decodeString(-31132, -16762);
    cache[1971] = decodeString(-31131, -21435);
    cache[1972] = decodeString(-31134, 25487);
    cache[1973] = decodeString(-31133, 15059);
    cache[1974] = decodeString(-31136, 12269);
    cache[1975] = decodeString(-31135, 30415);
    cache[1976] = decodeString(-31122, -9247);
    cache[1977] = decodeString(-31121, 5257);
    cache[1978] = decodeString(-31124, -12733);
    cache[1979] = decodeString(-31123, -18081);
    cache[1980] = decodeString(-31126, -4338);
    cache[1981] = decodeString(-31125, 22458);
    cache[1982] = decodeString(-31128, 26805);
    cache[1983] = decodeString(-31127, 10481);
    cache[1984] = decodeString(-31210, -31917);
    cache[1985] = decodeString(-31209, -10083);
    cache[1986] = decodeString(-31212, -6296);
    cache[1987] = decodeString(-31211, 8580);
    cache[1988] = decodeString(-31214, 30980);
    cache[1989] = decodeString(-31213, 2787);
    cache[1990] = decodeString(-31216, -7697);
    cache[1991] = decodeString(-31215, -3400);
    cache[1992] = decodeString(-31202, -20815);
    cache[1993] = decodeString(-31201, 5630);
    cache[1994] = decodeString(-31204, -23359);
    cache[1995] = decodeString(-31203, -22136);
    cache[1996] = decodeString(-31206, 1492);
    cache[1997] = decodeString(-31205, 21602);
    cache[1998] = decodeString(-31208, 8162);
    cache[1999] = decodeString(-31207, 18404);
    cache[2000] = decodeString(-31226, -13973);
    cache[2001] = decodeString(-31225, 29178);
    cache[2002] = decodeString(-31228, 26534);
    cache[2003] = decodeString(-31227, 7518);
    cache[2004] = decodeString(-31230, 20033);
    cache[2005] = decodeString(-31229, 4159);
    cache[2006] = decodeString(-31232, -30196);
    cache[2007] = decodeString(-31231, 30411);
    cache[2008] = decodeString(-31218, -1597);
    cache[2009] = decodeString(-31217, -2153);
    cache[2010] = decodeString(-31220, -24354);
    cache[2011] = decodeString(-31219, -4380);
    cache[2012] = decodeString(-31222, 19139);
    cache[2013] = decodeString(-31221, 8644);
    cache[2014] = decodeString(-31224, -14719);
    cache[2015] = decodeString(-31223, -2639);
    cache[2016] = decodeString(-31178, -13419);
    cache[2017] = decodeString(-31177, -30518);
    cache[2018] = decodeString(-31180, 11142);
    cache[2019] = decodeString(-31179, -18380);
    cache[2020] = decodeString(-31182, 12035);
    cache[2021] = decodeString(-31181, 12242);
    cache[2022] = decodeString(-31184, 22863);
    cache[2023] = decodeString(-31183, -32543);
    cache[2024] = decodeString(-31170, 6299);
    cache[2025] = decodeString(-31169, 6606);
    cache[2026] = decodeString(-31172, -22334);
    cache[2027] = decodeString(-31171, 22279);
    cache[2028] = decodeString(-31174, 10732);
    cache[2029] = decodeString(-31173, 11157);
    cache[2030] = decodeString(-31176, -2627);
    cache[2031] = decodeString(-31175, 1822);
    cache[2032] = decodeString(-31194, 4243);
    cache[2033] = decodeString(-31193, 12301);
    cache[2034] = decodeString(-31196, -4528);
    cache[2035] = decodeString(-31195, -23680);
    cache[2036] = decodeString(-31198, -32218);
    cache[2037] = decodeString(-31197, 13981);
    cache[2038] = decodeString(-31200, -4282);
    cache[2039] = decodeString(-31199, -23763);
    cache[2040] = decodeString(-31186, 24590);
    cache[2041] = decodeString(-31185, -6285);
    cache[2042] = decodeString(-31188, 9342);
    cache[2043] = decodeString(-31187, 18920);
    cache[2044] = decodeString(-31190, 18277);
    cache[2045] = decodeString(-31189, -11633);
    cache[2046] = decodeString(-31192, -3831);
    cache[2047] = decodeString(-31191, -4471);
    cache[2048] = decodeString(-30250, 3647);
    cache[2049] = decodeString(-30249, -28321);
    cache[2050] = decodeString(-30252, -29043);
    cache[2051] = decodeString(-30251, -28149);
    cache[2052] = decodeString(-30254, -16897);
    cache[2053] = decodeString(-30253, -12719);
    cache[2054] = decodeString(-30256, 20540);
    cache[2055] = decodeString(-30255, 8713);
    cache[2056] = decodeString(-30242, 5471);
    cache[2057] = decodeString(-30241, 21540);
    cache[2058] = decodeString(-30244, -13791);
    cache[2059] = decodeString(-30243, -26336);
    cache[2060] = decodeString(-30246, 18049);
    cache[2061] = decodeString(-30245, 13064);
    cache[2062] = decodeString(-30248, 9359);
    cache[2063] = decodeString(-30247, 49);
    cache[2064] = decodeString(-30266, 8435);
    cache[2065] = decodeString(-30265, 22710);
    cache[2066] = decodeString(-30268, -4303);
    cache[2067] = decodeString(-30267, 18254);
    cache[2068] = decodeString(-30270, 1032);
    cache[2069] = decodeString(-30269, -21241);
    cache[2070] = decodeString(-30272, 1924);
    cache[2071] = decodeString(-30271, 20371);
    cache[2072] = decodeString(-30258, -7442);
    cache[2073] = decodeString(-30257, 5044);
    cache[2074] = decodeString(-30260, -7243);
    cache[2075] = decodeString(-30259, -26960);
    cache[2076] = decodeString(-30262, 6698);
    cache[2077] = decodeString(-30261, 8308);
    cache[2078] = decodeString(-30264, 13347);
    cache[2079] = decodeString(-30263, -4187);
    cache[2080] = decodeString(-30218, -21977);
    cache[2081] = decodeString(-30217, 14696);
    cache[2082] = decodeString(-30220, 17523);
    cache[2083] = decodeString(-30219, 28166);
    cache[2084] = decodeString(-30222, 16259);
    cache[2085] = decodeString(-30221, 3781);
    cache[2086] = decodeString(-30224, -3253);
    cache[2087] = decodeString(-30223, 30161);
    cache[2088] = decodeString(-30210, 17637);
    cache[2089] = decodeString(-30209, 24918);
    cache[2090] = decodeString(-30212, -25207);
    cache[2091] = decodeString(-30211, 13928);
    cache[2092] = decodeString(-30214, 32501);
    cache[2093] = decodeString(-30213, 5272);
    cache[2094] = decodeString(-30216, -3122);
    cache[2095] = decodeString(-30215, 26945);
    cache[2096] = decodeString(-30234, 5378);
    cache[2097] = decodeString(-30233, 25193);
    cache[2098] = decodeString(-30236, -18834);
    cache[2099] = decodeString(-30235, 20776);
    cache[2100] = decodeString(-30238, 22753);
    cache[2101] = decodeString(-30237, -3669);
    cache[2102] = decodeString(-30240, 31380);
    cache[2103] = decodeString(-30239, -4909);
    cache[2104] = decodeString(-30226, -19507);
    cache[2105] = decodeString(-30225, -27723);
    cache[2106] = decodeString(-30228, -10663);
    cache[2107] = decodeString(-30227, 32517);
    cache[2108] = decodeString(-30230, 12188);
    cache[2109] = decodeString(-30229, -3520);
    cache[2110] = decodeString(-30232, -15182);
    cache[2111] = decodeString(-30231, -16968);
    cache[2112] = decodeString(-30314, -24106);
    cache[2113] = decodeString(-30313, 12240);
    cache[2114] = decodeString(-30316, -16731);
    cache[2115] = decodeString(-30315, 14556);
    cache[2116] = decodeString(-30318, 29370);
    cache[2117] = decodeString(-30317, 31175);
    cache[2118] = decodeString(-30320, 19865);
    cache[2119] = decodeString(-30319, -30647);
    cache[2120] = decodeString(-30306, -20996);
    cache[2121] = decodeString(-30305, 10206);
    cache[2122] = decodeString(-30308, -7498);
    cache[2123] = decodeString(-30307, 32326);
    cache[2124] = decodeString(-30310, -4422);
    cache[2125] = decodeString(-30309, -1083);
    cache[2126] = decodeString(-30312, -11893);
    cache[2127] = decodeString(-30311, 14914);
    cache[2128] = decodeString(-30330, -1945);
    cache[2129] = decodeString(-30329, 8458);
    cache[2130] = decodeString(-30332, 21971);
    cache[2131] = decodeString(-30331, -2250);
    cache[2132] = decodeString(-30334, 26773);
    cache[2133] = decodeString(-30333, 30961);
    cache[2134] = decodeString(-30336, 5118);
    cache[2135] = decodeString(-30335, 16162);
    cache[2136] = decodeString(-30322, -8882);
    cache[2137] = decodeString(-30321, 19636);
    cache[2138] = decodeString(-30324, -12729);
    cache[2139] = decodeString(-30323, 2627);
    cache[2140] = decodeString(-30326, 9679);
    cache[2141] = decodeString(-30325, -6238);
    cache[2142] = decodeString(-30328, -15473);
    cache[2143] = decodeString(-30327, -7666);
    cache[2144] = decodeString(-30282, -2156);
    cache[2145] = decodeString(-30281, -1985);
    cache[2146] = decodeString(-30284, -11340);
    cache[2147] = decodeString(-30283, 1231);
    cache[2148] = decodeString(-30286, -18493);
    cache[2149] = decodeString(-30285, 11887);
    cache[2150] = decodeString(-30288, -7545);
    cache[2151] = decodeString(-30287, 9626);
    cache[2152] = decodeString(-30274, -28115);
    cache[2153] = decodeString(-30273, -13547);
    cache[2154] = decodeString(-30276, 6868);
    cache[2155] = decodeString(-30275, 19979);
    cache[2156] = decodeString(-30278, 16519);
    cache[2157] = decodeString(-30277, -17610);
    cache[2158] = decodeString(-30280, -8592);
    cache[2159] = decodeString(-30279, 3230);
    cache[2160] = decodeString(-30298, -30459);
    cache[2161] = decodeString(-30297, 30112);
    cache[2162] = decodeString(-30300, 6488);
    cache[2163] = decodeString(-30299, -27149);
    cache[2164] = decodeString(-30302, 6247);
    cache[2165] = decodeString(-30301, 24257);
    cache[2166] = decodeString(-30304, 19270);
    cache[2167] = decodeString(-30303, 22529);
    cache[2168] = decodeString(-30290, 8099);
    cache[2169] = decodeString(-30289, -10231);
    cache[2170] = decodeString(-30292, -21540);
    cache[2171] = decodeString(-30291, 32720);
    cache[2172] = decodeString(-30294, -17587);
    cache[2173] = decodeString(-30293, 2258);
    cache[2174] = decodeString(-30296, -13307);
    cache[2175] = decodeString(-30295, 30857);
    cache[2176] = decodeString(-30378, 5270);
    cache[2177] = decodeString(-30377, -30379);
    cache[2178] = decodeString(-30380, 17264);
    cache[2179] = decodeString(-30379, 13479);
    cache[2180] = decodeString(-30382, 28536);
    cache[2181] = decodeString(-30381, -31710);
    cache[2182] = decodeString(-30384, -12791);
    cache[2183] = decodeString(-30383, 6611);
    cache[2184] = decodeString(-30370, 4948);
    cache[2185] = decodeString(-30369, 840);
    cache[2186] = decodeString(-30372, -8027);
    cache[2187] = decodeString(-30371, 20301);
    cache[2188] = decodeString(-30374, 7778);
    cache[2189] = decodeString(-30373, -24854);
    cache[2190] = decodeString(-30376, -15107);
    cache[2191] = decodeString(-30375, -4942);
    cache[2192] = decodeString(-30394, -8497);
    cache[2193] = decodeString(-30393, 13898);
    cache[2194] = decodeString(-30396, 18646);
    cache[2195] = decodeString(-30395, -28311);
    cache[2196] = decodeString(-30398, -18872);
    cache[2197] = decodeString(-30397, 1750);
    cache[2198] = decodeString(-30400, -12272);
    cache[2199] = decodeString(-30399, -11137);
    cache[2200] = decodeString(-30386, -10254);
    cache[2201] = decodeString(-30385, 29261);
    cache[2202] = decodeString(-30388, -7985);
    cache[2203] = decodeString(-30387, 17036);
    cache[2204] = decodeString(-30390, 899);
    cache[2205] = decodeString(-30389, 24313);
    cache[2206] = decodeString(-30392, -10588);
    cache[2207] = decodeString(-30391, -1109);
    cache[2208] = decodeString(-30346, 24396);
    cache[2209] = decodeString(-30345, -25492);
    cache[2210] = decodeString(-30348, -32711);
    cache[2211] = decodeString(-30347, -18487);
    cache[2212] = decodeString(-30350, 32580);
    cache[2213] = decodeString(-30349, 25362);
    cache[2214] = decodeString(-30352, -27226);
    cache[2215] = decodeString(-30351, -14097);
    cache[2216] = decodeString(-30338, -17869);
    cache[2217] = decodeString(-30337, -1954);
    cache[2218] = decodeString(-30340, -28941);
    cache[2219] = decodeString(-30339, -11819);
    cache[2220] = decodeString(-30342, -12572);
    cache[2221] = decodeString(-30341, -2764);
    cache[2222] = decodeString(-30344, 32700);
    cache[2223] = decodeString(-30343, 19832);
    cache[2224] = decodeString(-30362, 11745);
    cache[2225] = decodeString(-30361, -1538);
    cache[2226] = decodeString(-30364, 29826);
    cache[2227] = decodeString(-30363, -6125);
    cache[2228] = decodeString(-30366, 23574);
    cache[2229] = decodeString(-30365, 5209);
    cache[2230] = decodeString(-30368, 31436);
    cache[2231] = decodeString(-30367, 10854);
    cache[2232] = decodeString(-30354, -10895);
    cache[2233] = decodeString(-30353, -3367);
    cache[2234] = decodeString(-30356, 25427);
    cache[2235] = decodeString(-30355, 8626);
    cache[2236] = decodeString(-30358, -32183);
    cache[2237] = decodeString(-30357, -19431);
    cache[2238] = decodeString(-30360, -17915);
    cache[2239] = decodeString(-30359, -2857);
    cache[2240] = decodeString(-30442, 27048);
    cache[2241] = decodeString(-30441, -31611);
    cache[2242] = decodeString(-30444, 7078);
    cache[2243] = decodeString(-30443, -6638);
    cache[2244] = decodeString(-30446, -26409);
    cache[2245] = decodeString(-30445, -17523);
    cache[2246] = decodeString(-30448, -27266);
    cache[2247] = decodeString(-30447, 27690);
    cache[2248] = decodeString(-30434, 6485);
    cache[2249] = decodeString(-30433, 19257);
    cache[2250] = decodeString(-30436, 15751);
    cache[2251] = decodeString(-30435, 1493);
    cache[2252] = decodeString(-30438, 25549);
    cache[2253] = decodeString(-30437, -7271);
    cache[2254] = decodeString(-30440, 15570);
    cache[2255] = decodeString(-30439, -4970);
    cache[2256] = decodeString(-30458, -22659);
    cache[2257] = decodeString(-30457, 20597);
    cache[2258] = decodeString(-30460, -5714);
    cache[2259] = decodeString(-30459, -1147);
    cache[2260] = decodeString(-30462, -15501);
    cache[2261] = decodeString(-30461, 2685);
    cache[2262] = decodeString(-30464, 32109);
  }

    // Fills the cache slots 2263..4517 with strings decoded from the encoded table.
    private static void fillSlots() {
        Object[] cache = ReflectionTable.cache;
        cache[2263] = decodeString(-30463, 15856);
        cache[2264] = decodeString(-30450, -30034);
        cache[2265] = decodeString(-30449, -309);
        cache[2266] = decodeString(-30452, 2943);
        cache[2267] = decodeString(-30451, -31919);
        cache[2268] = decodeString(-30454, 21622);
        cache[2269] = decodeString(-30453, 29888);
        cache[2270] = decodeString(-30456, 32474);
        cache[2271] = decodeString(-30455, -12215);
        cache[2272] = decodeString(-30410, 24064);
        cache[2273] = decodeString(-30409, 22777);
        cache[2274] = decodeString(-30412, 11407);
        cache[2275] = decodeString(-30411, -29617);
        cache[2276] = decodeString(-30414, -20827);
        cache[2277] = decodeString(-30413, -246);
        cache[2278] = decodeString(-30416, -21798);
        cache[2279] = decodeString(-30415, -24158);
        cache[2280] = decodeString(-30402, 20142);
        cache[2281] = decodeString(-30401, 11816);
        cache[2282] = decodeString(-30404, 24066);
        cache[2283] = decodeString(-30403, -5687);
        cache[2284] = decodeString(-30406, 28071);
        cache[2285] = decodeString(-30405, -23604);
        cache[2286] = decodeString(-30408, -13076);
        cache[2287] = decodeString(-30407, -16099);
        cache[2288] = decodeString(-30426, 27003);
        cache[2289] = decodeString(-30425, -1312);
        cache[2290] = decodeString(-30428, 8120);
        cache[2291] = decodeString(-30427, 28779);
        cache[2292] = decodeString(-30430, 25520);
        cache[2293] = decodeString(-30429, 17197);
        cache[2294] = decodeString(-30432, -58);
        cache[2295] = decodeString(-30431, 24850);
        cache[2296] = decodeString(-30418, -20759);
        cache[2297] = decodeString(-30417, -21751);
        cache[2298] = decodeString(-30420, -24137);
        cache[2299] = decodeString(-30419, 32625);
        cache[2300] = decodeString(-30422, -10264);
        cache[2301] = decodeString(-30421, -28604);
        cache[2302] = decodeString(-30424, 32521);
        cache[2303] = decodeString(-30423, 12170);
        cache[2304] = decodeString(-30506, -2120);
        cache[2305] = decodeString(-30505, 5690);
        cache[2306] = decodeString(-30508, 28644);
        cache[2307] = decodeString(-30507, -4840);
        cache[2308] = decodeString(-30510, 28381);
        cache[2309] = decodeString(-30509, 27022);
        cache[2310] = decodeString(-30512, 19434);
        cache[2311] = decodeString(-30511, -8304);
        cache[2312] = decodeString(-30498, -29266);
        cache[2313] = decodeString(-30497, -2926);
        cache[2314] = decodeString(-30500, 19372);
        cache[2315] = decodeString(-30499, 19486);
        cache[2316] = decodeString(-30502, 15956);
        cache[2317] = decodeString(-30501, -3274);
        cache[2318] = decodeString(-30504, 23237);
        cache[2319] = decodeString(-30503, 4922);
        cache[2320] = decodeString(-30522, 6580);
        cache[2321] = decodeString(-30521, 13158);
        cache[2322] = decodeString(-30524, -4692);
        cache[2323] = decodeString(-30523, 19600);
        cache[2324] = decodeString(-30526, -6143);
        cache[2325] = decodeString(-30525, -9241);
        cache[2326] = decodeString(-30528, 14424);
        cache[2327] = decodeString(-30527, 26589);
        cache[2328] = decodeString(-30514, 12480);
        cache[2329] = decodeString(-30513, -20756);
        cache[2330] = decodeString(-30516, -30007);
        cache[2331] = decodeString(-30515, 26353);
        cache[2332] = decodeString(-30518, 22443);
        cache[2333] = decodeString(-30517, -20558);
        cache[2334] = decodeString(-30520, -32213);
        cache[2335] = decodeString(-30519, -19982);
        cache[2336] = decodeString(-30474, -28214);
        cache[2337] = decodeString(-30473, -18147);
        cache[2338] = decodeString(-30476, -4845);
        cache[2339] = decodeString(-30475, -13305);
        cache[2340] = decodeString(-30478, -30019);
        cache[2341] = decodeString(-30477, -20844);
        cache[2342] = decodeString(-30480, 10504);
        cache[2343] = decodeString(-30479, -29519);
        cache[2344] = decodeString(-30466, -21006);
        cache[2345] = decodeString(-30465, 29659);
        cache[2346] = decodeString(-30468, -14208);
        cache[2347] = decodeString(-30467, -1098);
        cache[2348] = decodeString(-30470, 7124);
        cache[2349] = decodeString(-30469, -8207);
        cache[2350] = decodeString(-30472, -23617);
        cache[2351] = decodeString(-30471, 921);
        cache[2352] = decodeString(-30490, 11633);
        cache[2353] = decodeString(-30489, 29284);
        cache[2354] = decodeString(-30492, -18531);
        cache[2355] = decodeString(-30491, -18208);
        cache[2356] = decodeString(-30494, 12229);
        cache[2357] = decodeString(-30493, 12836);
        cache[2358] = decodeString(-30496, 22385);
        cache[2359] = decodeString(-30495, -10723);
        cache[2360] = decodeString(-30482, 11429);
        cache[2361] = decodeString(-30481, 8396);
        cache[2362] = decodeString(-30484, -11903);
        cache[2363] = decodeString(-30483, -32657);
        cache[2364] = decodeString(-30486, 20789);
        cache[2365] = decodeString(-30485, -5695);
        cache[2366] = decodeString(-30488, 16763);
        cache[2367] = decodeString(-30487, 23838);
        cache[2368] = decodeString(-30570, -22595);
        cache[2369] = decodeString(-30569, -3276);
        cache[2370] = decodeString(-30572, -7516);
        cache[2371] = decodeString(-30571, -6848);
        cache[2372] = decodeString(-30574, 24805);
        cache[2373] = decodeString(-30573, -17823);
        cache[2374] = decodeString(-30576, -1766);
        cache[2375] = decodeString(-30575, -30867);
        cache[2376] = decodeString(-30562, -1720);
        cache[2377] = decodeString(-30561, -22545);
        cache[2378] = decodeString(-30564, -19828);
        cache[2379] = decodeString(-30563, 26991);
        cache[2380] = decodeString(-30566, 27683);
        cache[2381] = decodeString(-30565, 20997);
        cache[2382] = decodeString(-30568, 21517);
        cache[2383] = decodeString(-30567, 23051);
        cache[2384] = decodeString(-30586, -16074);
        cache[2385] = decodeString(-30585, -10297);
        cache[2386] = decodeString(-30588, 7555);
        cache[2387] = decodeString(-30587, -22728);
        cache[2388] = decodeString(-30590, -17284);
        cache[2389] = decodeString(-30589, 21391);
        cache[2390] = decodeString(-30592, 11470);
        cache[2391] = decodeString(-30591, -29215);
        cache[2392] = decodeString(-30578, 12174);
        cache[2393] = decodeString(-30577, 19626);
        cache[2394] = decodeString(-30580, 14398);
        cache[2395] = decodeString(-30579, -8848);
        cache[2396] = decodeString(-30582, 369);
        cache[2397] = decodeString(-30581, 6905);
        cache[2398] = decodeString(-30584, -16701);
        cache[2399] = decodeString(-30583, 19753);
        cache[2400] = decodeString(-30538, 7046);
        cache[2401] = decodeString(-30537, 3750);
        cache[2402] = decodeString(-30540, 29864);
        cache[2403] = decodeString(-30539, -29290);
        cache[2404] = decodeString(-30542, 27292);
        cache[2405] = decodeString(-30541, -18899);
        cache[2406] = decodeString(-30544, -25477);
        cache[2407] = decodeString(-30543, -25612);
        cache[2408] = decodeString(-30530, -22006);
        cache[2409] = decodeString(-30529, -21109);
        cache[2410] = decodeString(-30532, -19303);
        cache[2411] = decodeString(-30531, -21002);
        cache[2412] = decodeString(-30534, -20179);
        cache[2413] = decodeString(-30533, -2918);
        cache[2414] = decodeString(-30536, 11226);
        cache[2415] = decodeString(-30535, 3083);
        cache[2416] = decodeString(-30554, -1201);
        cache[2417] = decodeString(-30553, -4784);
        cache[2418] = decodeString(-30556, 18348);
        cache[2419] = decodeString(-30555, 31284);
        cache[2420] = decodeString(-30558, -3764);
        cache[2421] = decodeString(-30557, -8816);
        cache[2422] = decodeString(-30560, -20630);
        cache[2423] = decodeString(-30559, -20579);
        cache[2424] = decodeString(-30546, -17208);
        cache[2425] = decodeString(-30545, 14445);
        cache[2426] = decodeString(-30548, 1828);
        cache[2427] = decodeString(-30547, -22258);
        cache[2428] = decodeString(-30550, -5170);
        cache[2429] = decodeString(-30549, -13932);
        cache[2430] = decodeString(-30552, 9164);
        cache[2431] = decodeString(-30551, -23812);
        cache[2432] = decodeString(-30634, 8473);
        cache[2433] = decodeString(-30633, 7025);
        cache[2434] = decodeString(-30636, -88);
        cache[2435] = decodeString(-30635, -21462);
        cache[2436] = decodeString(-30638, 1353);
        cache[2437] = decodeString(-30637, 30138);
        cache[2438] = decodeString(-30640, -23201);
        cache[2439] = decodeString(-30639, 14010);
        cache[2440] = decodeString(-30626, 27769);
        cache[2441] = decodeString(-30625, -18051);
        cache[2442] = decodeString(-30628, -27799);
        cache[2443] = decodeString(-30627, 25734);
        cache[2444] = decodeString(-30630, -12511);
        cache[2445] = decodeString(-30629, -24863);
        cache[2446] = decodeString(-30632, -14022);
        cache[2447] = decodeString(-30631, 20933);
        cache[2448] = decodeString(-30650, 23098);
        cache[2449] = decodeString(-30649, -27382);
        cache[2450] = decodeString(-30652, -2044);
        cache[2451] = decodeString(-30651, 15745);
        cache[2452] = decodeString(-30654, 12894);
        cache[2453] = decodeString(-30653, -21335);
        cache[2454] = decodeString(-30656, -11610);
        cache[2455] = decodeString(-30655, 1220);
        cache[2456] = decodeString(-30642, -18219);
        cache[2457] = decodeString(-30641, 12099);
        cache[2458] = decodeString(-30644, 2461);
        cache[2459] = decodeString(-30643, 29851);
        cache[2460] = decodeString(-30646, -21621);
        cache[2461] = decodeString(-30645, -27195);
        cache[2462] = decodeString(-30648, -25405);
        cache[2463] = decodeString(-30647, 13198);
        cache[2464] = decodeString(-30602, -3659);
        cache[2465] = decodeString(-30601, -10146);
        cache[2466] = decodeString(-30604, -21507);
        cache[2467] = decodeString(-30603, -14322);
        cache[2468] = decodeString(-30606, -12908);
        cache[2469] = decodeString(-30605, -17460);
        cache[2470] = decodeString(-30608, -18439);
        cache[2471] = decodeString(-30607, 25898);
        cache[2472] = decodeString(-30594, 2388);
        cache[2473] = decodeString(-30593, 10493);
        cache[2474] = decodeString(-30596, 9635);
        cache[2475] = decodeString(-30595, 15432);
        cache[2476] = decodeString(-30598, -5052);
        cache[2477] = decodeString(-30597, -30041);
        cache[2478] = decodeString(-30600, 7574);
        cache[2479] = decodeString(-30599, -2454);
        cache[2480] = decodeString(-30618, -13341);
        cache[2481] = decodeString(-30617, 2000);
        cache[2482] = decodeString(-30620, -2133);
        cache[2483] = decodeString(-30619, -22030);
        cache[2484] = decodeString(-30622, -27704);
        cache[2485] = decodeString(-30621, -21532);
        cache[2486] = decodeString(-30624, -2287);
        cache[2487] = decodeString(-30623, 2316);
        cache[2488] = decodeString(-30610, 23479);
        cache[2489] = decodeString(-30609, -16801);
        cache[2490] = decodeString(-30612, 19820);
        cache[2491] = decodeString(-30611, 14847);
        cache[2492] = decodeString(-30614, -25117);
        cache[2493] = decodeString(-30613, -26348);
        cache[2494] = decodeString(-30616, 12977);
        cache[2495] = decodeString(-30615, -17278);
        cache[2496] = decodeString(-30698, 10739);
        cache[2497] = decodeString(-30697, 31685);
        cache[2498] = decodeString(-30700, -10791);
        cache[2499] = decodeString(-30699, -11613);
        cache[2500] = decodeString(-30702, 30466);
        cache[2501] = decodeString(-30701, -6413);
        cache[2502] = decodeString(-30704, 5096);
        cache[2503] = decodeString(-30703, -25570);
        cache[2504] = decodeString(-30690, 9847);
        cache[2505] = decodeString(-30689, 19398);
        cache[2506] = decodeString(-30692, -11977);
        cache[2507] = decodeString(-30691, 9052);
        cache[2508] = decodeString(-30694, 20443);
        cache[2509] = decodeString(-30693, 1653);
        cache[2510] = decodeString(-30696, 19381);
        cache[2511] = decodeString(-30695, 32329);
        cache[2512] = decodeString(-30714, -7943);
        cache[2513] = decodeString(-30713, -20293);
        cache[2514] = decodeString(-30716, -7933);
        cache[2515] = decodeString(-30715, -31747);
        cache[2516] = decodeString(-30718, -13616);
        cache[2517] = decodeString(-30717, 17138);
        cache[2518] = decodeString(-30720, 20497);
        cache[2519] = decodeString(-30719, -32450);
        cache[2520] = decodeString(-30706, -23617);
        cache[2521] = decodeString(-30705, -31590);
        cache[2522] = decodeString(-30708, 1057);
        cache[2523] = decodeString(-30707, -11645);
        cache[2524] = decodeString(-30710, 18168);
        cache[2525] = decodeString(-30709, 28736);
        cache[2526] = decodeString(-30712, 13673);
        cache[2527] = decodeString(-30711, 16647);
        cache[2528] = decodeString(-30666, -1139);
        cache[2529] = decodeString(-30665, 26716);
        cache[2530] = decodeString(-30668, 31086);
        cache[2531] = decodeString(-30667, 31638);
        cache[2532] = decodeString(-30670, -12620);
        cache[2533] = decodeString(-30669, -5718);
        cache[2534] = decodeString(-30672, -10706);
        cache[2535] = decodeString(-30671, 8723);
        cache[2536] = decodeString(-30658, -28932);
        cache[2537] = decodeString(-30657, -11587);
        cache[2538] = decodeString(-30660, -21383);
        cache[2539] = decodeString(-30659, 27352);
        cache[2540] = decodeString(-30662, -6224);
        cache[2541] = decodeString(-30661, -17349);
        cache[2542] = decodeString(-30664, -24656);
        cache[2543] = decodeString(-30663, 16606);
        cache[2544] = decodeString(-30682, 31927);
        cache[2545] = decodeString(-30681, -23783);
        cache[2546] = decodeString(-30684, 28441);
        cache[2547] = decodeString(-30683, 15731);
        cache[2548] = decodeString(-30686, -10303);
        cache[2549] = decodeString(-30685, -17092);
        cache[2550] = decodeString(-30688, -17121);
        cache[2551] = decodeString(-30687, 16703);
        cache[2552] = decodeString(-30674, 4278);
        cache[2553] = decodeString(-30673, 18760);
        cache[2554] = decodeString(-30676, -10814);
        cache[2555] = decodeString(-30675, 30639);
        cache[2556] = decodeString(-30678, -17479);
        cache[2557] = decodeString(-30677, 16693);
        cache[2558] = decodeString(-30680, 24389);
        cache[2559] = decodeString(-30679, -2769);
        cache[2560] = decodeString(-29738, 6378);
        cache[2561] = decodeString(-29737, -4363);
        cache[2562] = decodeString(-29740, -2722);
        cache[2563] = decodeString(-29739, -4835);
        cache[2564] = decodeString(-29742, 13735);
        cache[2565] = decodeString(-29741, 14203);
        cache[2566] = decodeString(-29744, -10762);
        cache[2567] = decodeString(-29743, -4688);
        cache[2568] = decodeString(-29730, 1785);
        cache[2569] = decodeString(-29729, 1412);
        cache[2570] = decodeString(-29732, -7818);
        cache[2571] = decodeString(-29731, 32605);
        cache[2572] = decodeString(-29734, 30525);
        cache[2573] = decodeString(-29733, -11550);
        cache[2574] = decodeString(-29736, -4751);
        cache[2575] = decodeString(-29735, 19122);
        cache[2576] = decodeString(-29754, 24473);
        cache[2577] = decodeString(-29753, -427);
        cache[2578] = decodeString(-29756, 23493);
        cache[2579] = decodeString(-29755, 31782);
        cache[2580] = decodeString(-29758, -5082);
        cache[2581] = decodeString(-29757, -2513);
        cache[2582] = decodeString(-29760, -12530);
        cache[2583] = decodeString(-29759, -15669);
        cache[2584] = decodeString(-29746, -25816);
        cache[2585] = decodeString(-29745, 6440);
        cache[2586] = decodeString(-29748, 28380);
        cache[2587] = decodeString(-29747, -11857);
        cache[2588] = decodeString(-29750, 24606);
        cache[2589] = decodeString(-29749, 17279);
        cache[2590] = decodeString(-29752, -8514);
        cache[2591] = decodeString(-29751, 2117);
        cache[2592] = decodeString(-29706, -2555);
        cache[2593] = decodeString(-29705, 10090);
        cache[2594] = decodeString(-29708, 6266);
        cache[2595] = decodeString(-29707, 19749);
        cache[2596] = decodeString(-29710, 18970);
        cache[2597] = decodeString(-29709, -16619);
        cache[2598] = decodeString(-29712, 14064);
        cache[2599] = decodeString(-29711, -2599);
        cache[2600] = decodeString(-29698, -29023);
        cache[2601] = decodeString(-29697, -11836);
        cache[2602] = decodeString(-29700, -467);
        cache[2603] = decodeString(-29699, 8986);
        cache[2604] = decodeString(-29702, -5628);
        cache[2605] = decodeString(-29701, -17538);
        cache[2606] = decodeString(-29704, 2092);
        cache[2607] = decodeString(-29703, -31358);
        cache[2608] = decodeString(-29722, 20644);
        cache[2609] = decodeString(-29721, 19946);
        cache[2610] = decodeString(-29724, 10394);
        cache[2611] = decodeString(-29723, 20781);
        cache[2612] = decodeString(-29726, 12738);
        cache[2613] = decodeString(-29725, 13515);
        cache[2614] = decodeString(-29728, -31456);
        cache[2615] = decodeString(-29727, 30230);
        cache[2616] = decodeString(-29714, 30092);
        cache[2617] = decodeString(-29713, -6969);
        cache[2618] = decodeString(-29716, -7356);
        cache[2619] = decodeString(-29715, -324);
        cache[2620] = decodeString(-29718, -6990);
        cache[2621] = decodeString(-29717, -18132);
        cache[2622] = decodeString(-29720, -7031);
        cache[2623] = decodeString(-29719, -20415);
        cache[2624] = decodeString(-29802, 3670);
        cache[2625] = decodeString(-29801, 17646);
        cache[2626] = decodeString(-29804, 18844);
        cache[2627] = decodeString(-29803, 8262);
        cache[2628] = decodeString(-29806, 16296);
        cache[2629] = decodeString(-29805, 14022);
        cache[2630] = decodeString(-29808, -28350);
        cache[2631] = decodeString(-29807, -24107);
        cache[2632] = decodeString(-29794, -25761);
        cache[2633] = decodeString(-29793, -11898);
        cache[2634] = decodeString(-29796, 7346);
        cache[2635] = decodeString(-29795, -18177);
        cache[2636] = decodeString(-29798, 21908);
        cache[2637] = decodeString(-29797, 32001);
        cache[2638] = decodeString(-29800, -67);
        cache[2639] = decodeString(-29799, 28638);
        cache[2640] = decodeString(-29818, 24514);
        cache[2641] = decodeString(-29817, -20203);
        cache[2642] = decodeString(-29820, 12082);
        cache[2643] = decodeString(-29819, -22917);
        cache[2644] = decodeString(-29822, -30818);
        cache[2645] = decodeString(-29821, -7937);
        cache[2646] = decodeString(-29824, 30337);
        cache[2647] = decodeString(-29823, -18199);
        cache[2648] = decodeString(-29810, 22007);
        cache[2649] = decodeString(-29809, 22043);
        cache[2650] = decodeString(-29812, 31598);
        cache[2651] = decodeString(-29811, -12902);
        cache[2652] = decodeString(-29814, 8673);
        cache[2653] = decodeString(-29813, 19210);
        cache[2654] = decodeString(-29816, -3201);
        cache[2655] = decodeString(-29815, 542);
        cache[2656] = decodeString(-29770, 3982);
        cache[2657] = decodeString(-29769, 17618);
        cache[2658] = decodeString(-29772, 15885);
        cache[2659] = decodeString(-29771, 26239);
        cache[2660] = decodeString(-29774, -32080);
        cache[2661] = decodeString(-29773, -24019);
        cache[2662] = decodeString(-29776, 28900);
        cache[2663] = decodeString(-29775, -3794);
        cache[2664] = decodeString(-29762, -1645);
        cache[2665] = decodeString(-29761, 6720);
        cache[2666] = decodeString(-29764, -12026);
        cache[2667] = decodeString(-29763, 11388);
        cache[2668] = decodeString(-29766, -28134);
        cache[2669] = decodeString(-29765, -16465);
        cache[2670] = decodeString(-29768, -4993);
        cache[2671] = decodeString(-29767, -2029);
        cache[2672] = decodeString(-29786, -32116);
        cache[2673] = decodeString(-29785, 10657);
        cache[2674] = decodeString(-29788, -27575);
        cache[2675] = decodeString(-29787, 8651);
        cache[2676] = decodeString(-29790, 5322);
        cache[2677] = decodeString(-29789, -29097);
        cache[2678] = decodeString(-29792, 7392);
        cache[2679] = decodeString(-29791, 2072);
        cache[2680] = decodeString(-29778, 9245);
        cache[2681] = decodeString(-29777, -1666);
        cache[2682] = decodeString(-29780, -6926);
        cache[2683] = decodeString(-29779, -24596);
        cache[2684] = decodeString(-29782, -11197);
        cache[2685] = decodeString(-29781, -19129);
        cache[2686] = decodeString(-29784, -19463);
        cache[2687] = decodeString(-29783, -1951);
        cache[2688] = decodeString(-29866, -5535);
        cache[2689] = decodeString(-29865, -1649);
        cache[2690] = decodeString(-29868, -16647);
        cache[2691] = decodeString(-29867, -8440);
        cache[2692] = decodeString(-29870, 5233);
        cache[2693] = decodeString(-29869, -4100);
        cache[2694] = decodeString(-29872, 29322);
        cache[2695] = decodeString(-29871, 29797);
        cache[2696] = decodeString(-29858, 23567);
        cache[2697] = decodeString(-29857, 31334);
        cache[2698] = decodeString(-29860, 2025);
        cache[2699] = decodeString(-29859, -1956);
        cache[2700] = decodeString(-29862, 3905);
        cache[2701] = decodeString(-29861, -29616);
        cache[2702] = decodeString(-29864, -11718);
        cache[2703] = decodeString(-29863, -15276);
        cache[2704] = decodeString(-29882, 30274);
        cache[2705] = decodeString(-29881, 16411);
        cache[2706] = decodeString(-29884, -9344);
        cache[2707] = decodeString(-29883, -29140);
        cache[2708] = decodeString(-29886, -28165);
        cache[2709] = decodeString(-29885, -3939);
        cache[2710] = decodeString(-29888, -10554);
        cache[2711] = decodeString(-29887, -24746);
        cache[2712] = decodeString(-29874, -29369);
        cache[2713] = decodeString(-29873, -14858);
        cache[2714] = decodeString(-29876, -28550);
        cache[2715] = decodeString(-29875, 27006);
        cache[2716] = decodeString(-29878, -654);
        cache[2717] = decodeString(-29877, -21452);
        cache[2718] = decodeString(-29880, -27133);
        cache[2719] = decodeString(-29879, -15139);
        cache[2720] = decodeString(-29834, 326);
        cache[2721] = decodeString(-29833, -6994);
        cache[2722] = decodeString(-29836, -14775);
        cache[2723] = decodeString(-29835, -25);
        cache[2724] = decodeString(-29838, -9197);
        cache[2725] = decodeString(-29837, 6471);
        cache[2726] = decodeString(-29840, 18805);
        cache[2727] = decodeString(-29839, 20395);
        cache[2728] = decodeString(-29826, 3222);
        cache[2729] = decodeString(-29825, 23184);
        cache[2730] = decodeString(-29828, -7767);
        cache[2731] = decodeString(-29827, 10658);
        cache[2732] = decodeString(-29830, -31267);
        cache[2733] = decodeString(-29829, -31293);
        cache[2734] = decodeString(-29832, -32741);
        cache[2735] = decodeString(-29831, 6580);
        cache[2736] = decodeString(-29850, 2365);
        cache[2737] = decodeString(-29849, -27666);
        cache[2738] = decodeString(-29852, -21412);
        cache[2739] = decodeString(-29851, 6997);
        cache[2740] = decodeString(-29854, 19131);
        cache[2741] = decodeString(-29853, 1456);
        cache[2742] = decodeString(-29856, 9502);
        cache[2743] = decodeString(-29855, -14913);
        cache[2744] = decodeString(-29842, 11754);
        cache[2745] = decodeString(-29841, -10047);
        cache[2746] = decodeString(-29844, -23543);
        cache[2747] = decodeString(-29843, -3867);
        cache[2748] = decodeString(-29846, 4736);
        cache[2749] = decodeString(-29845, 17063);
        cache[2750] = decodeString(-29848, 13907);
        cache[2751] = decodeString(-29847, -7900);
        cache[2752] = decodeString(-29930, 5835);
        cache[2753] = decodeString(-29929, 20972);
        cache[2754] = decodeString(-29932, 4981);
        cache[2755] = decodeString(-29931, -6019);
        cache[2756] = decodeString(-29934, 25508);
        cache[2757] = decodeString(-29933, 25331);
        cache[2758] = decodeString(-29936, -17122);
        cache[2759] = decodeString(-29935, 24685);
        cache[2760] = decodeString(-29922, 3819);
        cache[2761] = decodeString(-29921, -19729);
        cache[2762] = decodeString(-29924, -8629);
        cache[2763] = decodeString(-29923, -3752);
        cache[2764] = decodeString(-29926, -14447);
        cache[2765] = decodeString(-29925, 29490);
        cache[2766] = decodeString(-29928, 26402);
        cache[2767] = decodeString(-29927, 17004);
        cache[2768] = decodeString(-29946, 19713);
        cache[2769] = decodeString(-29945, -30076);
        cache[2770] = decodeString(-29948, 25206);
        cache[2771] = decodeString(-29947, 22591);
        cache[2772] = decodeString(-29950, 5337);
        cache[2773] = decodeString(-29949, 3557);
        cache[2774] = decodeString(-29952, -31795);
        cache[2775] = decodeString(-29951, 32753);
        cache[2776] = decodeString(-29938, -14393);
        cache[2777] = decodeString(-29937, 13050);
        cache[2778] = decodeString(-29940, 22122);
        cache[2779] = decodeString(-29939, -5892);
        cache[2780] = decodeString(-29942, 5982);
        cache[2781] = decodeString(-29941, 21791);
        cache[2782] = decodeString(-29944, -22050);
        cache[2783] = decodeString(-29943, -18940);
        cache[2784] = decodeString(-29898, -15229);
        cache[2785] = decodeString(-29897, 25919);
        cache[2786] = decodeString(-29900, 11051);
        cache[2787] = decodeString(-29899, -3042);
        cache[2788] = decodeString(-29902, -5423);
        cache[2789] = decodeString(-29901, -5214);
        cache[2790] = decodeString(-29904, 28738);
        cache[2791] = decodeString(-29903, 12807);
        cache[2792] = decodeString(-29890, 22488);
        cache[2793] = decodeString(-29889, 30208);
        cache[2794] = decodeString(-29892, -23848);
        cache[2795] = decodeString(-29891, -25189);
        cache[2796] = decodeString(-29894, -18007);
        cache[2797] = decodeString(-29893, -15813);
        cache[2798] = decodeString(-29896, 7604);
        cache[2799] = decodeString(-29895, -4066);
        cache[2800] = decodeString(-29914, -16474);
        cache[2801] = decodeString(-29913, -7482);
        cache[2802] = decodeString(-29916, -13253);
        cache[2803] = decodeString(-29915, 11987);
        cache[2804] = decodeString(-29918, -30800);
        cache[2805] = decodeString(-29917, 14936);
        cache[2806] = decodeString(-29920, -3208);
        cache[2807] = decodeString(-29919, -15640);
        cache[2808] = decodeString(-29906, -14053);
        cache[2809] = decodeString(-29905, -29853);
        cache[2810] = decodeString(-29908, 264);
        cache[2811] = decodeString(-29907, -16833);
        cache[2812] = decodeString(-29910, 29255);
        cache[2813] = decodeString(-29909, 28593);
        cache[2814] = decodeString(-29912, 14645);
        cache[2815] = decodeString(-29911, -23898);
        cache[2816] = decodeString(-29994, -239);
        cache[2817] = decodeString(-29993, -24805);
        cache[2818] = decodeString(-29996, -2188);
        cache[2819] = decodeString(-29995, 908);
        cache[2820] = decodeString(-29998, 10399);
        cache[2821] = decodeString(-29997, -16013);
        cache[2822] = decodeString(-30000, -13966);
        cache[2823] = decodeString(-29999, 27108);
        cache[2824] = decodeString(-29986, 17194);
        cache[2825] = decodeString(-29985, -17625);
        cache[2826] = decodeString(-29988, 7821);
        cache[2827] = decodeString(-29987, -15441);
        cache[2828] = decodeString(-29990, 13584);
        cache[2829] = decodeString(-29989, 31952);
        cache[2830] = decodeString(-29992, 12235);
        cache[2831] = decodeString(-29991, -6240);
        cache[2832] = decodeString(-30010, -3590);
        cache[2833] = decodeString(-30009, 15292);
        cache[2834] = decodeString(-30012, -29216);
        cache[2835] = decodeString(-30011, -7513);
        cache[2836] = decodeString(-30014, -24888);
        cache[2837] = decodeString(-30013, 6889);
        cache[2838] = decodeString(-30016, 9788);
        cache[2839] = decodeString(-30015, 16834);
        cache[2840] = decodeString(-30002, -12388);
        cache[2841] = decodeString(-30001, -16140);
        cache[2842] = decodeString(-30004, -17377);
        cache[2843] = decodeString(-30003, 28812);
        cache[2844] = decodeString(-30006, -18152);
        cache[2845] = decodeString(-30005, 21538);
        cache[2846] = decodeString(-30008, -31334);
        cache[2847] = decodeString(-30007, 12923);
        cache[2848] = decodeString(-29962, -15439);
        cache[2849] = decodeString(-29961, 8646);
        cache[2850] = decodeString(-29964, -1802);
        cache[2851] = decodeString(-29963, -9554);
        cache[2852] = decodeString(-29966, 17710);
        cache[2853] = decodeString(-29965, 4500);
        cache[2854] = decodeString(-29968, -20462);
        cache[2855] = decodeString(-29967, -30519);
        cache[2856] = decodeString(-29954, -23751);
        cache[2857] = decodeString(-29953, -75);
        cache[2858] = decodeString(-29956, -4679);
        cache[2859] = decodeString(-29955, 7678);
        cache[2860] = decodeString(-29958, 13336);
        cache[2861] = decodeString(-29957, 25977);
        cache[2862] = decodeString(-29960, -6454);
        cache[2863] = decodeString(-29959, 31451);
        cache[2864] = decodeString(-29978, 10078);
        cache[2865] = decodeString(-29977, 31691);
        cache[2866] = decodeString(-29980, 2582);
        cache[2867] = decodeString(-29979, 22425);
        cache[2868] = decodeString(-29982, -1648);
        cache[2869] = decodeString(-29981, 17661);
        cache[2870] = decodeString(-29984, -5348);
        cache[2871] = decodeString(-29983, -11519);
        cache[2872] = decodeString(-29970, 19095);
        cache[2873] = decodeString(-29969, 23640);
        cache[2874] = decodeString(-29972, 29885);
        cache[2875] = decodeString(-29971, 7246);
        cache[2876] = decodeString(-29974, -843);
        cache[2877] = decodeString(-29973, -30788);
        cache[2878] = decodeString(-29976, -5124);
        cache[2879] = decodeString(-29975, 3450);
        cache[2880] = decodeString(-30058, -24908);
        cache[2881] = decodeString(-30057, -29005);
        cache[2882] = decodeString(-30060, -10315);
        cache[2883] = decodeString(-30059, 26742);
        cache[2884] = decodeString(-30062, -10762);
        cache[2885] = decodeString(-30061, 6520);
        cache[2886] = decodeString(-30064, -22679);
        cache[2887] = decodeString(-30063, 7080);
        cache[2888] = decodeString(-30050, -27153);
        cache[2889] = decodeString(-30049, 13133);
        cache[2890] = decodeString(-30052, -29926);
        cache[2891] = decodeString(-30051, -14326);
        cache[2892] = decodeString(-30054, 24017);
        cache[2893] = decodeString(-30053, 15017);
        cache[2894] = decodeString(-30056, -10266);
        cache[2895] = decodeString(-30055, 15378);
        cache[2896] = decodeString(-30074, 26043);
        cache[2897] = decodeString(-30073, 23916);
        cache[2898] = decodeString(-30076, 411);
        cache[2899] = decodeString(-30075, 13597);
        cache[2900] = decodeString(-30078, 7012);
        cache[2901] = decodeString(-30077, -23456);
        cache[2902] = decodeString(-30080, -19882);
        cache[2903] = decodeString(-30079, 24728);
        cache[2904] = decodeString(-30066, 14096);
        cache[2905] = decodeString(-30065, -20995);
        cache[2906] = decodeString(-30068, -31485);
        cache[2907] = decodeString(-30067, 21161);
        cache[2908] = decodeString(-30070, 3733);
        cache[2909] = decodeString(-30069, -13696);
        cache[2910] = decodeString(-30072, -13139);
        cache[2911] = decodeString(-30071, -1865);
        cache[2912] = decodeString(-30026, -13451);
        cache[2913] = decodeString(-30025, -28559);
        cache[2914] = decodeString(-30028, 6141);
        cache[2915] = decodeString(-30027, 11108);
        cache[2916] = decodeString(-30030, 18604);
        cache[2917] = decodeString(-30029, -21665);
        cache[2918] = decodeString(-30032, 9424);
        cache[2919] = decodeString(-30031, -3943);
        cache[2920] = decodeString(-30018, -27407);
        cache[2921] = decodeString(-30017, 10200);
        cache[2922] = decodeString(-30020, 17722);
        cache[2923] = decodeString(-30019, 19669);
        cache[2924] = decodeString(-30022, -20638);
        cache[2925] = decodeString(-30021, -30748);
        cache[2926] = decodeString(-30024, 24751);
        cache[2927] = decodeString(-30023, -5418);
        cache[2928] = decodeString(-30042, -30210);
        cache[2929] = decodeString(-30041, 25083);
        cache[2930] = decodeString(-30044, -10198);
        cache[2931] = decodeString(-30043, 22617);
        cache[2932] = decodeString(-30046, -30571);
        cache[2933] = decodeString(-30045, 13184);
        cache[2934] = decodeString(-30048, -32363);
        cache[2935] = decodeString(-30047, -10189);
        cache[2936] = decodeString(-30034, 15734);
        cache[2937] = decodeString(-30033, 7560);
        cache[2938] = decodeString(-30036, 14471);
        cache[2939] = decodeString(-30035, -12005);
        cache[2940] = decodeString(-30038, 881);
        cache[2941] = decodeString(-30037, 31816);
        cache[2942] = decodeString(-30040, -6051);
        cache[2943] = decodeString(-30039, -28760);
        cache[2944] = decodeString(-30122, 6936);
        cache[2945] = decodeString(-30121, 11859);
        cache[2946] = decodeString(-30124, -12228);
        cache[2947] = decodeString(-30123, 20444);
        cache[2948] = decodeString(-30126, -27811);
        cache[2949] = decodeString(-30125, -32609);
        cache[2950] = decodeString(-30128, 28229);
        cache[2951] = decodeString(-30127, 29182);
        cache[2952] = decodeString(-30114, 17523);
        cache[2953] = decodeString(-30113, 2728);
        cache[2954] = decodeString(-30116, -27346);
        cache[2955] = decodeString(-30115, 700);
        cache[2956] = decodeString(-30118, -22543);
        cache[2957] = decodeString(-30117, 2904);
        cache[2958] = decodeString(-30120, -21225);
        cache[2959] = decodeString(-30119, 13524);
        cache[2960] = decodeString(-30138, 8766);
        cache[2961] = decodeString(-30137, 5339);
        cache[2962] = decodeString(-30140, 24045);
        cache[2963] = decodeString(-30139, -23388);
        cache[2964] = decodeString(-30142, 8388);
        cache[2965] = decodeString(-30141, 16178);
        cache[2966] = decodeString(-30144, -30265);
        cache[2967] = decodeString(-30143, 22431);
        cache[2968] = decodeString(-30130, -27867);
        cache[2969] = decodeString(-30129, 23069);
        cache[2970] = decodeString(-30132, 31735);
        cache[2971] = decodeString(-30131, -23);
        cache[2972] = decodeString(-30134, 10090);
        cache[2973] = decodeString(-30133, 8203);
        cache[2974] = decodeString(-30136, 816);
        cache[2975] = decodeString(-30135, -16349);
        cache[2976] = decodeString(-30090, -22776);
        cache[2977] = decodeString(-30089, 26993);
        cache[2978] = decodeString(-30092, -17106);
        cache[2979] = decodeString(-30091, 2223);
        cache[2980] = decodeString(-30094, 3010);
        cache[2981] = decodeString(-30093, 22724);
        cache[2982] = decodeString(-30096, 17377);
        cache[2983] = decodeString(-30095, 187);
        cache[2984] = decodeString(-30082, -8507);
        cache[2985] = decodeString(-30081, 27676);
        cache[2986] = decodeString(-30084, 29002);
        cache[2987] = decodeString(-30083, -28322);
        cache[2988] = decodeString(-30086, 18260);
        cache[2989] = decodeString(-30085, 2156);
        cache[2990] = decodeString(-30088, 6357);
        cache[2991] = decodeString(-30087, -7412);
        cache[2992] = decodeString(-30106, 30745);
        cache[2993] = decodeString(-30105, -30001);
        cache[2994] = decodeString(-30108, 23464);
        cache[2995] = decodeString(-30107, 19067);
        cache[2996] = decodeString(-30110, 25622);
        cache[2997] = decodeString(-30109, 7388);
        cache[2998] = decodeString(-30112, 3156);
        cache[2999] = decodeString(-30111, 14898);
        cache[3000] = decodeString(-30098, -11580);
        cache[3001] = decodeString(-30097, -3817);
        cache[3002] = decodeString(-30100, 24442);
        cache[3003] = decodeString(-30099, -19499);
        cache[3004] = decodeString(-30102, 27574);
        cache[3005] = decodeString(-30101, -11251);
        cache[3006] = decodeString(-30104, -28425);
        cache[3007] = decodeString(-30103, 22148);
        cache[3008] = decodeString(-30186, 20568);
        cache[3009] = decodeString(-30185, -315);
        cache[3010] = decodeString(-30188, 5608);
        cache[3011] = decodeString(-30187, -24498);
        cache[3012] = decodeString(-30190, 30660);
        cache[3013] = decodeString(-30189, 27644);
        cache[3014] = decodeString(-30192, -30393);
        cache[3015] = decodeString(-30191, 1793);
        cache[3016] = decodeString(-30178, 24468);
        cache[3017] = decodeString(-30177, 764);
        cache[3018] = decodeString(-30180, -24873);
        cache[3019] = decodeString(-30179, 11593);
        cache[3020] = decodeString(-30182, -2125);
        cache[3021] = decodeString(-30181, 8411);
        cache[3022] = decodeString(-30184, -16891);
        cache[3023] = decodeString(-30183, 1562);
        cache[3024] = decodeString(-30202, 32261);
        cache[3025] = decodeString(-30201, -1680);
        cache[3026] = decodeString(-30204, 4576);
        cache[3027] = decodeString(-30203, -20203);
        cache[3028] = decodeString(-30206, -12413);
        cache[3029] = decodeString(-30205, -2620);
        cache[3030] = decodeString(-30208, 2054);
        cache[3031] = decodeString(-30207, -8998);
        cache[3032] = decodeString(-30194, 32362);
        cache[3033] = decodeString(-30193, -6472);
        cache[3034] = decodeString(-30196, 20683);
        cache[3035] = decodeString(-30195, 8956);
        cache[3036] = decodeString(-30198, -23800);
        cache[3037] = decodeString(-30197, 9588);
        cache[3038] = decodeString(-30200, -28013);
        cache[3039] = decodeString(-30199, -13567);
        cache[3040] = decodeString(-30154, 9206);
        cache[3041] = decodeString(-30153, 20078);
        cache[3042] = decodeString(-30156, -21223);
        cache[3043] = decodeString(-30155, 25319);
        cache[3044] = decodeString(-30158, -5426);
        cache[3045] = decodeString(-30157, -10104);
        cache[3046] = decodeString(-30160, -24640);
        cache[3047] = decodeString(-30159, -16912);
        cache[3048] = decodeString(-30146, 28129);
        cache[3049] = decodeString(-30145, 16302);
        cache[3050] = decodeString(-30148, 2005);
        cache[3051] = decodeString(-30147, -7507);
        cache[3052] = decodeString(-30150, -31188);
        cache[3053] = decodeString(-30149, 16089);
        cache[3054] = decodeString(-30152, -8572);
        cache[3055] = decodeString(-30151, -13567);
        cache[3056] = decodeString(-30170, -31930);
        cache[3057] = decodeString(-30169, 31946);
        cache[3058] = decodeString(-30172, -26656);
        cache[3059] = decodeString(-30171, 25343);
        cache[3060] = decodeString(-30174, -32646);
        cache[3061] = decodeString(-30173, 27181);
        cache[3062] = decodeString(-30176, -21567);
        cache[3063] = decodeString(-30175, 455);
        cache[3064] = decodeString(-30162, 3897);
        cache[3065] = decodeString(-30161, -16555);
        cache[3066] = decodeString(-30164, -11562);
        cache[3067] = decodeString(-30163, -17780);
        cache[3068] = decodeString(-30166, -6100);
        cache[3069] = decodeString(-30165, 12579);
        cache[3070] = decodeString(-30168, -37);
        cache[3071] = decodeString(-30167, -24427);
        cache[3072] = decodeString(-29226, 5179);
        cache[3073] = decodeString(-29225, -24493);
        cache[3074] = decodeString(-29228, -20000);
        cache[3075] = decodeString(-29227, -14143);
        cache[3076] = decodeString(-29230, 28650);
        cache[3077] = decodeString(-29229, 9780);
        cache[3078] = decodeString(-29232, -12948);
        cache[3079] = decodeString(-29231, -26935);
        cache[3080] = decodeString(-29218, -3919);
        cache[3081] = decodeString(-29217, 19921);
        cache[3082] = decodeString(-29220, 28679);
        cache[3083] = decodeString(-29219, 5976);
        cache[3084] = decodeString(-29222, -28676);
        cache[3085] = decodeString(-29221, -18580);
        cache[3086] = decodeString(-29224, 29077);
        cache[3087] = decodeString(-29223, 18969);
        cache[3088] = decodeString(-29242, -7942);
        cache[3089] = decodeString(-29241, 21890);
        cache[3090] = decodeString(-29244, 27627);
        cache[3091] = decodeString(-29243, -18829);
        cache[3092] = decodeString(-29246, 21217);
        cache[3093] = decodeString(-29245, 18058);
        cache[3094] = decodeString(-29248, 19140);
        cache[3095] = decodeString(-29247, 26201);
        cache[3096] = decodeString(-29234, -2826);
        cache[3097] = decodeString(-29233, 32370);
        cache[3098] = decodeString(-29236, -29253);
        cache[3099] = decodeString(-29235, 2994);
        cache[3100] = decodeString(-29238, 682);
        cache[3101] = decodeString(-29237, -23173);
        cache[3102] = decodeString(-29240, -27398);
        cache[3103] = decodeString(-29239, -25395);
        cache[3104] = decodeString(-29194, 32317);
        cache[3105] = decodeString(-29193, -24325);
        cache[3106] = decodeString(-29196, -31265);
        cache[3107] = decodeString(-29195, -27008);
        cache[3108] = decodeString(-29198, -15630);
        cache[3109] = decodeString(-29197, -22600);
        cache[3110] = decodeString(-29200, -14969);
        cache[3111] = decodeString(-29199, -5273);
        cache[3112] = decodeString(-29186, -4869);
        cache[3113] = decodeString(-29185, 6367);
        cache[3114] = decodeString(-29188, -30089);
        cache[3115] = decodeString(-29187, -7320);
        cache[3116] = decodeString(-29190, -28082);
        cache[3117] = decodeString(-29189, 7558);
        cache[3118] = decodeString(-29192, 7889);
        cache[3119] = decodeString(-29191, -8342);
        cache[3120] = decodeString(-29210, -16328);
        cache[3121] = decodeString(-29209, 23581);
        cache[3122] = decodeString(-29212, 27354);
        cache[3123] = decodeString(-29211, 14437);
        cache[3124] = decodeString(-29214, -27948);
        cache[3125] = decodeString(-29213, -19155);
        cache[3126] = decodeString(-29216, -20938);
        cache[3127] = decodeString(-29215, 7865);
        cache[3128] = decodeString(-29202, -24919);
        cache[3129] = decodeString(-29201, -3805);
        cache[3130] = decodeString(-29204, 29126);
        cache[3131] = decodeString(-29203, -23723);
        cache[3132] = decodeString(-29206, 11451);
        cache[3133] = decodeString(-29205, 23468);
        cache[3134] = decodeString(-29208, -12303);
        cache[3135] = decodeString(-29207, 5787);
        cache[3136] = decodeString(-29290, 7594);
        cache[3137] = decodeString(-29289, -8595);
        cache[3138] = decodeString(-29292, 26362);
        cache[3139] = decodeString(-29291, -21720);
        cache[3140] = decodeString(-29294, 12517);
        cache[3141] = decodeString(-29293, 17286);
        cache[3142] = decodeString(-29296, -6792);
        cache[3143] = decodeString(-29295, -5894);
        cache[3144] = decodeString(-29282, -26409);
        cache[3145] = decodeString(-29281, -13748);
        cache[3146] = decodeString(-29284, 3320);
        cache[3147] = decodeString(-29283, -24229);
        cache[3148] = decodeString(-29286, -31887);
        cache[3149] = decodeString(-29285, -5405);
        cache[3150] = decodeString(-29288, -3857);
        cache[3151] = decodeString(-29287, 14285);
        cache[3152] = decodeString(-29306, -15609);
        cache[3153] = decodeString(-29305, -18534);
        cache[3154] = decodeString(-29308, -32393);
        cache[3155] = decodeString(-29307, 27392);
        cache[3156] = decodeString(-29310, -4492);
        cache[3157] = decodeString(-29309, 5018);
        cache[3158] = decodeString(-29312, 16029);
        cache[3159] = decodeString(-29311, 5815);
        cache[3160] = decodeString(-29298, 9428);
        cache[3161] = decodeString(-29297, 29681);
        cache[3162] = decodeString(-29300, 15063);
        cache[3163] = decodeString(-29299, -9777);
        cache[3164] = decodeString(-29302, -4528);
        cache[3165] = decodeString(-29301, -13072);
        cache[3166] = decodeString(-29304, 19562);
        cache[3167] = decodeString(-29303, 12831);
        cache[3168] = decodeString(-29258, -31487);
        cache[3169] = decodeString(-29257, -18316);
        cache[3170] = decodeString(-29260, 9014);
        cache[3171] = decodeString(-29259, -20497);
        cache[3172] = decodeString(-29262, 16901);
        cache[3173] = decodeString(-29261, 25514);
        cache[3174] = decodeString(-29264, 16015);
        cache[3175] = decodeString(-29263, 16779);
        cache[3176] = decodeString(-29250, -3807);
        cache[3177] = decodeString(-29249, -1973);
        cache[3178] = decodeString(-29252, 26410);
        cache[3179] = decodeString(-29251, -4238);
        cache[3180] = decodeString(-29254, -9045);
        cache[3181] = decodeString(-29253, -32431);
        cache[3182] = decodeString(-29256, -21231);
        cache[3183] = decodeString(-29255, -5232);
        cache[3184] = decodeString(-29274, -21418);
        cache[3185] = decodeString(-29273, 5502);
        cache[3186] = decodeString(-29276, -10430);
        cache[3187] = decodeString(-29275, -5273);
        cache[3188] = decodeString(-29278, -32523);
        cache[3189] = decodeString(-29277, 7985);
        cache[3190] = decodeString(-29280, -8459);
        cache[3191] = decodeString(-29279, -22875);
        cache[3192] = decodeString(-29266, -20867);
        cache[3193] = decodeString(-29265, -12061);
        cache[3194] = decodeString(-29268, -28042);
        cache[3195] = decodeString(-29267, -19517);
        cache[3196] = decodeString(-29270, -16135);
        cache[3197] = decodeString(-29269, -12544);
        cache[3198] = decodeString(-29272, -12199);
        cache[3199] = decodeString(-29271, -25870);
        cache[3200] = decodeString(-29354, -26640);
        cache[3201] = decodeString(-29353, -7807);
        cache[3202] = decodeString(-29356, -26788);
        cache[3203] = decodeString(-29355, -2467);
        cache[3204] = decodeString(-29358, -24787);
        cache[3205] = decodeString(-29357, 13066);
        cache[3206] = decodeString(-29360, -16125);
        cache[3207] = decodeString(-29359, 16591);
        cache[3208] = decodeString(-29346, -13660);
        cache[3209] = decodeString(-29345, 12541);
        cache[3210] = decodeString(-29348, -27965);
        cache[3211] = decodeString(-29347, -25072);
        cache[3212] = decodeString(-29350, 4448);
        cache[3213] = decodeString(-29349, -29371);
        cache[3214] = decodeString(-29352, 22358);
        cache[3215] = decodeString(-29351, 5143);
        cache[3216] = decodeString(-29370, -13873);
        cache[3217] = decodeString(-29369, -8977);
        cache[3218] = decodeString(-29372, 23212);
        cache[3219] = decodeString(-29371, -22356);
        cache[3220] = decodeString(-29374, 14329);
        cache[3221] = decodeString(-29373, -8307);
        cache[3222] = decodeString(-29376, -19515);
        cache[3223] = decodeString(-29375, -16698);
        cache[3224] = decodeString(-29362, -32580);
        cache[3225] = decodeString(-29361, 2379);
        cache[3226] = decodeString(-29364, -3437);
        cache[3227] = decodeString(-29363, 21365);
        cache[3228] = decodeString(-29366, -3847);
        cache[3229] = decodeString(-29365, 312);
        cache[3230] = decodeString(-29368, -4840);
        cache[3231] = decodeString(-29367, -16398);
        cache[3232] = decodeString(-29322, -23751);
        cache[3233] = decodeString(-29321, -27582);
        cache[3234] = decodeString(-29324, 32486);
        cache[3235] = decodeString(-29323, 9225);
        cache[3236] = decodeString(-29326, 28854);
        cache[3237] = decodeString(-29325, -23185);
        cache[3238] = decodeString(-29328, 23759);
        cache[3239] = decodeString(-29327, 21137);
        cache[3240] = decodeString(-29314, -30748);
        cache[3241] = decodeString(-29313, -753);
        cache[3242] = decodeString(-29316, -24195);
        cache[3243] = decodeString(-29315, 4488);
        cache[3244] = decodeString(-29318, -13316);
        cache[3245] = decodeString(-29317, -8977);
        cache[3246] = decodeString(-29320, 17906);
        cache[3247] = decodeString(-29319, -10893);
        cache[3248] = decodeString(-29338, 28817);
        cache[3249] = decodeString(-29337, -13786);
        cache[3250] = decodeString(-29340, 26980);
        cache[3251] = decodeString(-29339, 32262);
        cache[3252] = decodeString(-29342, -7285);
        cache[3253] = decodeString(-29341, 5509);
        cache[3254] = decodeString(-29344, -7394);
        cache[3255] = decodeString(-29343, 2259);
        cache[3256] = decodeString(-29330, -16085);
        cache[3257] = decodeString(-29329, -10377);
        cache[3258] = decodeString(-29332, -21907);
        cache[3259] = decodeString(-29331, -18823);
        cache[3260] = decodeString(-29334, -6468);
        cache[3261] = decodeString(-29333, 12482);
        cache[3262] = decodeString(-29336, -525);
        cache[3263] = decodeString(-29335, 21064);
        cache[3264] = decodeString(-29418, -10745);
        cache[3265] = decodeString(-29417, 1128);
        cache[3266] = decodeString(-29420, -10340);
        cache[3267] = decodeString(-29419, 15075);
        cache[3268] = decodeString(-29422, 10139);
        cache[3269] = decodeString(-29421, -13357);
        cache[3270] = decodeString(-29424, 20433);
        cache[3271] = decodeString(-29423, -6331);
        cache[3272] = decodeString(-29410, -29017);
        cache[3273] = decodeString(-29409, 11419);
        cache[3274] = decodeString(-29412, 24087);
        cache[3275] = decodeString(-29411, 17805);
        cache[3276] = decodeString(-29414, -15993);
        cache[3277] = decodeString(-29413, -8441);
        cache[3278] = decodeString(-29416, 10551);
        cache[3279] = decodeString(-29415, -5884);
        cache[3280] = decodeString(-29434, 4001);
        cache[3281] = decodeString(-29433, -30748);
        cache[3282] = decodeString(-29436, 23683);
        cache[3283] = decodeString(-29435, 30664);
        cache[3284] = decodeString(-29438, -2338);
        cache[3285] = decodeString(-29437, 18325);
        cache[3286] = decodeString(-29440, -16371);
        cache[3287] = decodeString(-29439, 23976);
        cache[3288] = decodeString(-29426, -23153);
        cache[3289] = decodeString(-29425, -26954);
        cache[3290] = decodeString(-29428, 4783);
        cache[3291] = decodeString(-29427, -7476);
        cache[3292] = decodeString(-29430, 7435);
        cache[3293] = decodeString(-29429, 27749);
        cache[3294] = decodeString(-29432, 10091);
        cache[3295] = decodeString(-29431, -26665);
        cache[3296] = decodeString(-29386, -28334);
        cache[3297] = decodeString(-29385, 12966);
        cache[3298] = decodeString(-29388, -19271);
        cache[3299] = decodeString(-29387, -1996);
        cache[3300] = decodeString(-29390, 12593);
        cache[3301] = decodeString(-29389, -24749);
        cache[3302] = decodeString(-29392, 18118);
        cache[3303] = decodeString(-29391, 30429);
        cache[3304] = decodeString(-29378, 8535);
        cache[3305] = decodeString(-29377, -12873);
        cache[3306] = decodeString(-29380, -699);
        cache[3307] = decodeString(-29379, 20820);
        cache[3308] = decodeString(-29382, -14642);
        cache[3309] = decodeString(-29381, -16791);
        cache[3310] = decodeString(-29384, 13737);
        cache[3311] = decodeString(-29383, -14407);
        cache[3312] = decodeString(-29402, 32741);
        cache[3313] = decodeString(-29401, -7857);
        cache[3314] = decodeString(-29404, 6528);
        cache[3315] = decodeString(-29403, 24776);
        cache[3316] = decodeString(-29406, 23920);
        cache[3317] = decodeString(-29405, -29201);
        cache[3318] = decodeString(-29408, -22244);
        cache[3319] = decodeString(-29407, -18160);
        cache[3320] = decodeString(-29394, 17120);
        cache[3321] = decodeString(-29393, 32364);
        cache[3322] = decodeString(-29396, 27286);
        cache[3323] = decodeString(-29395, 3312);
        cache[3324] = decodeString(-29398, -3778);
        cache[3325] = decodeString(-29397, 25781);
        cache[3326] = decodeString(-29400, 4899);
        cache[3327] = decodeString(-29399, 18935);
        cache[3328] = decodeString(-29482, -24928);
        cache[3329] = decodeString(-29481, -21920);
        cache[3330] = decodeString(-29484, -27235);
        cache[3331] = decodeString(-29483, 26604);
        cache[3332] = decodeString(-29486, -4759);
        cache[3333] = decodeString(-29485, 7131);
        cache[3334] = decodeString(-29488, 29392);
        cache[3335] = decodeString(-29487, -22044);
        cache[3336] = decodeString(-29474, -21366);
        cache[3337] = decodeString(-29473, 24541);
        cache[3338] = decodeString(-29476, 11226);
        cache[3339] = decodeString(-29475, -5139);
        cache[3340] = decodeString(-29478, 14685);
        cache[3341] = decodeString(-29477, -27175);
        cache[3342] = decodeString(-29480, 12564);
        cache[3343] = decodeString(-29479, 12374);
        cache[3344] = decodeString(-29498, 4377);
        cache[3345] = decodeString(-29497, 5470);
        cache[3346] = decodeString(-29500, -10456);
        cache[3347] = decodeString(-29499, 19834);
        cache[3348] = decodeString(-29502, 7622);
        cache[3349] = decodeString(-29501, 5480);
        cache[3350] = decodeString(-29504, 19804);
        cache[3351] = decodeString(-29503, 21798);
        cache[3352] = decodeString(-29490, 30701);
        cache[3353] = decodeString(-29489, 6953);
        cache[3354] = decodeString(-29492, 29709);
        cache[3355] = decodeString(-29491, 11730);
        cache[3356] = decodeString(-29494, 26493);
        cache[3357] = decodeString(-29493, -5044);
        cache[3358] = decodeString(-29496, 24206);
        cache[3359] = decodeString(-29495, 26567);
        cache[3360] = decodeString(-29450, -18480);
        cache[3361] = decodeString(-29449, -1079);
        cache[3362] = decodeString(-29452, 21831);
        cache[3363] = decodeString(-29451, -17529);
        cache[3364] = decodeString(-29454, -18731);
        cache[3365] = decodeString(-29453, 10698);
        cache[3366] = decodeString(-29456, 16866);
        cache[3367] = decodeString(-29455, 30584);
        cache[3368] = decodeString(-29442, 25232);
        cache[3369] = decodeString(-29441, 8710);
        cache[3370] = decodeString(-29444, -21214);
        cache[3371] = decodeString(-29443, -24634);
        cache[3372] = decodeString(-29446, 22633);
        cache[3373] = decodeString(-29445, -6465);
        cache[3374] = decodeString(-29448, -17151);
        cache[3375] = decodeString(-29447, -22544);
        cache[3376] = decodeString(-29466, -22571);
        cache[3377] = decodeString(-29465, 5491);
        cache[3378] = decodeString(-29468, -5430);
        cache[3379] = decodeString(-29467, 21599);
        cache[3380] = decodeString(-29470, 2888);
        cache[3381] = decodeString(-29469, 14756);
        cache[3382] = decodeString(-29472, 20833);
        cache[3383] = decodeString(-29471, 11938);
        cache[3384] = decodeString(-29458, -29190);
        cache[3385] = decodeString(-29457, 11314);
        cache[3386] = decodeString(-29460, -10810);
        cache[3387] = decodeString(-29459, -27594);
        cache[3388] = decodeString(-29462, -15262);
        cache[3389] = decodeString(-29461, -28056);
        cache[3390] = decodeString(-29464, -9089);
        cache[3391] = decodeString(-29463, -7525);
        cache[3392] = decodeString(-29546, 26133);
        cache[3393] = decodeString(-29545, 6941);
        cache[3394] = decodeString(-29548, 27661);
        cache[3395] = decodeString(-29547, -11996);
        cache[3396] = decodeString(-29550, -4024);
        cache[3397] = decodeString(-29549, -2024);
        cache[3398] = decodeString(-29552, 20214);
        cache[3399] = decodeString(-29551, -20173);
        cache[3400] = decodeString(-29538, 31773);
        cache[3401] = decodeString(-29537, 7378);
        cache[3402] = decodeString(-29540, 25829);
        cache[3403] = decodeString(-29539, 12996);
        cache[3404] = decodeString(-29542, 13763);
        cache[3405] = decodeString(-29541, 7234);
        cache[3406] = decodeString(-29544, 2338);
        cache[3407] = decodeString(-29543, 28996);
        cache[3408] = decodeString(-29562, 22258);
        cache[3409] = decodeString(-29561, -16261);
        cache[3410] = decodeString(-29564, 6626);
        cache[3411] = decodeString(-29563, -3588);
        cache[3412] = decodeString(-29566, 30962);
        cache[3413] = decodeString(-29565, 23999);
        cache[3414] = decodeString(-29568, 8000);
        cache[3415] = decodeString(-29567, 17352);
        cache[3416] = decodeString(-29554, -7299);
        cache[3417] = decodeString(-29553, 17120);
        cache[3418] = decodeString(-29556, 28600);
        cache[3419] = decodeString(-29555, -6860);
        cache[3420] = decodeString(-29558, 9292);
        cache[3421] = decodeString(-29557, -21294);
        cache[3422] = decodeString(-29560, 9130);
        cache[3423] = decodeString(-29559, 25652);
        cache[3424] = decodeString(-29514, -12165);
        cache[3425] = decodeString(-29513, 4434);
        cache[3426] = decodeString(-29516, -15728);
        cache[3427] = decodeString(-29515, 10744);
        cache[3428] = decodeString(-29518, 26110);
        cache[3429] = decodeString(-29517, -17795);
        cache[3430] = decodeString(-29520, -11152);
        cache[3431] = decodeString(-29519, 13775);
        cache[3432] = decodeString(-29506, -15683);
        cache[3433] = decodeString(-29505, -2426);
        cache[3434] = decodeString(-29508, -7638);
        cache[3435] = decodeString(-29507, -25330);
        cache[3436] = decodeString(-29510, -3358);
        cache[3437] = decodeString(-29509, -5463);
        cache[3438] = decodeString(-29512, -19937);
        cache[3439] = decodeString(-29511, -216);
        cache[3440] = decodeString(-29530, -13492);
        cache[3441] = decodeString(-29529, 15249);
        cache[3442] = decodeString(-29532, -23370);
        cache[3443] = decodeString(-29531, 14000);
        cache[3444] = decodeString(-29534, 6244);
        cache[3445] = decodeString(-29533, 23004);
        cache[3446] = decodeString(-29536, 19343);
        cache[3447] = decodeString(-29535, 20737);
        cache[3448] = decodeString(-29522, 19697);
        cache[3449] = decodeString(-29521, 28522);
        cache[3450] = decodeString(-29524, 5088);
        cache[3451] = decodeString(-29523, 30347);
        cache[3452] = decodeString(-29526, 479);
        cache[3453] = decodeString(-29525, -19135);
        cache[3454] = decodeString(-29528, 11362);
        cache[3455] = decodeString(-29527, -30543);
        cache[3456] = decodeString(-29610, -30633);
        cache[3457] = decodeString(-29609, -8267);
        cache[3458] = decodeString(-29612, 12903);
        cache[3459] = decodeString(-29611, -23595);
        cache[3460] = decodeString(-29614, 28029);
        cache[3461] = decodeString(-29613, -30160);
        cache[3462] = decodeString(-29616, 23073);
        cache[3463] = decodeString(-29615, -29786);
        cache[3464] = decodeString(-29602, 20084);
        cache[3465] = decodeString(-29601, 27241);
        cache[3466] = decodeString(-29604, -22312);
        cache[3467] = decodeString(-29603, 20831);
        cache[3468] = decodeString(-29606, -30293);
        cache[3469] = decodeString(-29605, 31918);
        cache[3470] = decodeString(-29608, -1194);
        cache[3471] = decodeString(-29607, -300);
        cache[3472] = decodeString(-29626, -31465);
        cache[3473] = decodeString(-29625, -18691);
        cache[3474] = decodeString(-29628, -5731);
        cache[3475] = decodeString(-29627, 24975);
        cache[3476] = decodeString(-29630, 31113);
        cache[3477] = decodeString(-29629, 8734);
        cache[3478] = decodeString(-29632, -24525);
        cache[3479] = decodeString(-29631, -10168);
        cache[3480] = decodeString(-29618, 16237);
        cache[3481] = decodeString(-29617, -20018);
        cache[3482] = decodeString(-29620, 4299);
        cache[3483] = decodeString(-29619, 16681);
        cache[3484] = decodeString(-29622, 6269);
        cache[3485] = decodeString(-29621, 16373);
        cache[3486] = decodeString(-29624, -7142);
        cache[3487] = decodeString(-29623, 14485);
        cache[3488] = decodeString(-29578, -18949);
        cache[3489] = decodeString(-29577, 4677);
        cache[3490] = decodeString(-29580, 2240);
        cache[3491] = decodeString(-29579, -27880);
        cache[3492] = decodeString(-29582, -155);
        cache[3493] = decodeString(-29581, 5245);
        cache[3494] = decodeString(-29584, -21897);
        cache[3495] = decodeString(-29583, -20866);
        cache[3496] = decodeString(-29570, 31109);
        cache[3497] = decodeString(-29569, -13215);
        cache[3498] = decodeString(-29572, -30847);
        cache[3499] = decodeString(-29571, -24185);
        cache[3500] = decodeString(-29574, 8119);
        cache[3501] = decodeString(-29573, -21547);
        cache[3502] = decodeString(-29576, -3439);
        cache[3503] = decodeString(-29575, 16117);
        cache[3504] = decodeString(-29594, -6135);
        cache[3505] = decodeString(-29593, -29292);
        cache[3506] = decodeString(-29596, -20491);
        cache[3507] = decodeString(-29595, 2523);
        cache[3508] = decodeString(-29598, -2598);
        cache[3509] = decodeString(-29597, -26394);
        cache[3510] = decodeString(-29600, -11545);
        cache[3511] = decodeString(-29599, 31757);
        cache[3512] = decodeString(-29586, -14359);
        cache[3513] = decodeString(-29585, -6072);
        cache[3514] = decodeString(-29588, 30637);
        cache[3515] = decodeString(-29587, 22826);
        cache[3516] = decodeString(-29590, -12270);
        cache[3517] = decodeString(-29589, -15075);
        cache[3518] = decodeString(-29592, -21247);
        cache[3519] = decodeString(-29591, 16409);
        cache[3520] = decodeString(-29674, -22282);
        cache[3521] = decodeString(-29673, -7539);
        cache[3522] = decodeString(-29676, -23497);
        cache[3523] = decodeString(-29675, -13439);
        cache[3524] = decodeString(-29678, -9400);
        cache[3525] = decodeString(-29677, -19269);
        cache[3526] = decodeString(-29680, -26725);
        cache[3527] = decodeString(-29679, -9932);
        cache[3528] = decodeString(-29666, 6536);
        cache[3529] = decodeString(-29665, -13150);
        cache[3530] = decodeString(-29668, -31046);
        cache[3531] = decodeString(-29667, -3672);
        cache[3532] = decodeString(-29670, 19352);
        cache[3533] = decodeString(-29669, -8331);
        cache[3534] = decodeString(-29672, -13340);
        cache[3535] = decodeString(-29671, -5353);
        cache[3536] = decodeString(-29690, 16758);
        cache[3537] = decodeString(-29689, -1106);
        cache[3538] = decodeString(-29692, 27161);
        cache[3539] = decodeString(-29691, -4299);
        cache[3540] = decodeString(-29694, 196);
        cache[3541] = decodeString(-29693, 5561);
        cache[3542] = decodeString(-29696, 21198);
        cache[3543] = decodeString(-29695, -30438);
        cache[3544] = decodeString(-29682, -12064);
        cache[3545] = decodeString(-29681, -8746);
        cache[3546] = decodeString(-29684, -1987);
        cache[3547] = decodeString(-29683, 11697);
        cache[3548] = decodeString(-29686, 18088);
        cache[3549] = decodeString(-29685, -29338);
        cache[3550] = decodeString(-29688, -21169);
        cache[3551] = decodeString(-29687, -29682);
        cache[3552] = decodeString(-29642, -24223);
        cache[3553] = decodeString(-29641, -31301);
        cache[3554] = decodeString(-29644, 9372);
        cache[3555] = decodeString(-29643, -21746);
        cache[3556] = decodeString(-29646, 224);
        cache[3557] = decodeString(-29645, 10205);
        cache[3558] = decodeString(-29648, 6346);
        cache[3559] = decodeString(-29647, -19993);
        cache[3560] = decodeString(-29634, 5592);
        cache[3561] = decodeString(-29633, -25111);
        cache[3562] = decodeString(-29636, -17841);
        cache[3563] = decodeString(-29635, 20185);
        cache[3564] = decodeString(-29638, -17287);
        cache[3565] = decodeString(-29637, 27692);
        cache[3566] = decodeString(-29640, -11742);
        cache[3567] = decodeString(-29639, -22536);
        cache[3568] = decodeString(-29658, -23991);
        cache[3569] = decodeString(-29657, 28605);
        cache[3570] = decodeString(-29660, -23197);
        cache[3571] = decodeString(-29659, 14363);
        cache[3572] = decodeString(-29662, -7498);
        cache[3573] = decodeString(-29661, -9189);
        cache[3574] = decodeString(-29664, -26996);
        cache[3575] = decodeString(-29663, 18278);
        cache[3576] = decodeString(-29650, 6297);
        cache[3577] = decodeString(-29649, -17353);
        cache[3578] = decodeString(-29652, 24851);
        cache[3579] = decodeString(-29651, 9229);
        cache[3580] = decodeString(-29654, -32500);
        cache[3581] = decodeString(-29653, 20029);
        cache[3582] = decodeString(-29656, -17079);
        cache[3583] = decodeString(-29655, -18136);
        cache[3584] = decodeString(-28714, -31427);
        cache[3585] = decodeString(-28713, -20767);
        cache[3586] = decodeString(-28716, -322);
        cache[3587] = decodeString(-28715, 9691);
        cache[3588] = decodeString(-28718, -10507);
        cache[3589] = decodeString(-28717, -10071);
        cache[3590] = decodeString(-28720, 28616);
        cache[3591] = decodeString(-28719, -31714);
        cache[3592] = decodeString(-28706, 9256);
        cache[3593] = decodeString(-28705, -30465);
        cache[3594] = decodeString(-28708, -18910);
        cache[3595] = decodeString(-28707, -28317);
        cache[3596] = decodeString(-28710, -31914);
        cache[3597] = decodeString(-28709, -26873);
        cache[3598] = decodeString(-28712, -10012);
        cache[3599] = decodeString(-28711, -27724);
        cache[3600] = decodeString(-28730, 23438);
        cache[3601] = decodeString(-28729, -21074);
        cache[3602] = decodeString(-28732, 30552);
        cache[3603] = decodeString(-28731, -15722);
        cache[3604] = decodeString(-28734, -21176);
        cache[3605] = decodeString(-28733, -31409);
        cache[3606] = decodeString(-28736, -21864);
        cache[3607] = decodeString(-28735, -30205);
        cache[3608] = decodeString(-28722, -30232);
        cache[3609] = decodeString(-28721, -25353);
        cache[3610] = decodeString(-28724, -12356);
        cache[3611] = decodeString(-28723, 28202);
        cache[3612] = decodeString(-28726, 31056);
        cache[3613] = decodeString(-28725, 17541);
        cache[3614] = decodeString(-28728, 5605);
        cache[3615] = decodeString(-28727, 9653);
        cache[3616] = decodeString(-28682, -14621);
        cache[3617] = decodeString(-28681, 13142);
        cache[3618] = decodeString(-28684, -30428);
        cache[3619] = decodeString(-28683, -18719);
        cache[3620] = decodeString(-28686, 6135);
        cache[3621] = decodeString(-28685, -21924);
        cache[3622] = decodeString(-28688, -10281);
        cache[3623] = decodeString(-28687, 30441);
        cache[3624] = decodeString(-28674, 6058);
        cache[3625] = decodeString(-28673, -3121);
        cache[3626] = decodeString(-28676, -3586);
        cache[3627] = decodeString(-28675, -2972);
        cache[3628] = decodeString(-28678, 7955);
        cache[3629] = decodeString(-28677, 13380);
        cache[3630] = decodeString(-28680, 4581);
        cache[3631] = decodeString(-28679, 13282);
        cache[3632] = decodeString(-28698, 3753);
        cache[3633] = decodeString(-28697, -28695);
        cache[3634] = decodeString(-28700, -8794);
        cache[3635] = decodeString(-28699, -14038);
        cache[3636] = decodeString(-28702, 13669);
        cache[3637] = decodeString(-28701, 24869);
        cache[3638] = decodeString(-28704, -20854);
        cache[3639] = decodeString(-28703, -3353);
        cache[3640] = decodeString(-28690, 12389);
        cache[3641] = decodeString(-28689, 23236);
        cache[3642] = decodeString(-28692, -2313);
        cache[3643] = decodeString(-28691, 25970);
        cache[3644] = decodeString(-28694, 16744);
        cache[3645] = decodeString(-28693, -23639);
        cache[3646] = decodeString(-28696, -23748);
        cache[3647] = decodeString(-28695, -27134);
        cache[3648] = decodeString(-28778, 5988);
        cache[3649] = decodeString(-28777, -7851);
        cache[3650] = decodeString(-28780, -5872);
        cache[3651] = decodeString(-28779, 21184);
        cache[3652] = decodeString(-28782, 5374);
        cache[3653] = decodeString(-28781, -12447);
        cache[3654] = decodeString(-28784, 132);
        cache[3655] = decodeString(-28783, -25618);
        cache[3656] = decodeString(-28770, -1019);
        cache[3657] = decodeString(-28769, -12600);
        cache[3658] = decodeString(-28772, -720);
        cache[3659] = decodeString(-28771, -7246);
        cache[3660] = decodeString(-28774, 28502);
        cache[3661] = decodeString(-28773, -10588);
        cache[3662] = decodeString(-28776, 23497);
        cache[3663] = decodeString(-28775, 9088);
        cache[3664] = decodeString(-28794, 12779);
        cache[3665] = decodeString(-28793, -8332);
        cache[3666] = decodeString(-28796, 5159);
        cache[3667] = decodeString(-28795, -9959);
        cache[3668] = decodeString(-28798, -19152);
        cache[3669] = decodeString(-28797, 25406);
        cache[3670] = decodeString(-28800, 28795);
        cache[3671] = decodeString(-28799, -18666);
        cache[3672] = decodeString(-28786, 11984);
        cache[3673] = decodeString(-28785, -25096);
        cache[3674] = decodeString(-28788, -30978);
        cache[3675] = decodeString(-28787, -18284);
        cache[3676] = decodeString(-28790, -28100);
        cache[3677] = decodeString(-28789, -14737);
        cache[3678] = decodeString(-28792, -30463);
        cache[3679] = decodeString(-28791, 24614);
        cache[3680] = decodeString(-28746, 31782);
        cache[3681] = decodeString(-28745, -4823);
        cache[3682] = decodeString(-28748, 24067);
        cache[3683] = decodeString(-28747, -20279);
        cache[3684] = decodeString(-28750, 25655);
        cache[3685] = decodeString(-28749, 12190);
        cache[3686] = decodeString(-28752, 10231);
        cache[3687] = decodeString(-28751, -4014);
        cache[3688] = decodeString(-28738, -747);
        cache[3689] = decodeString(-28737, 7023);
        cache[3690] = decodeString(-28740, 6536);
        cache[3691] = decodeString(-28739, 1516);
        cache[3692] = decodeString(-28742, 16151);
        cache[3693] = decodeString(-28741, -32710);
        cache[3694] = decodeString(-28744, -1930);
        cache[3695] = decodeString(-28743, -16961);
        cache[3696] = decodeString(-28762, -21688);
        cache[3697] = decodeString(-28761, -6472);
        cache[3698] = decodeString(-28764, -25974);
        cache[3699] = decodeString(-28763, -14410);
        cache[3700] = decodeString(-28766, -30218);
        cache[3701] = decodeString(-28765, 23730);
        cache[3702] = decodeString(-28768, 15005);
        cache[3703] = decodeString(-28767, -5026);
        cache[3704] = decodeString(-28754, 17383);
        cache[3705] = decodeString(-28753, -32060);
        cache[3706] = decodeString(-28756, 10601);
        cache[3707] = decodeString(-28755, 4796);
        cache[3708] = decodeString(-28758, 6755);
        cache[3709] = decodeString(-28757, -25340);
        cache[3710] = decodeString(-28760, 15546);
        cache[3711] = decodeString(-28759, -25874);
        cache[3712] = decodeString(-28842, -32077);
        cache[3713] = decodeString(-28841, 3846);
        cache[3714] = decodeString(-28844, 23549);
        cache[3715] = decodeString(-28843, 2468);
        cache[3716] = decodeString(-28846, -30141);
        cache[3717] = decodeString(-28845, -6700);
        cache[3718] = decodeString(-28848, -29757);
        cache[3719] = decodeString(-28847, -31025);
        cache[3720] = decodeString(-28834, 15256);
        cache[3721] = decodeString(-28833, -10937);
        cache[3722] = decodeString(-28836, -891);
        cache[3723] = decodeString(-28835, 14743);
        cache[3724] = decodeString(-28838, -8407);
        cache[3725] = decodeString(-28837, 21307);
        cache[3726] = decodeString(-28840, -1030);
        cache[3727] = decodeString(-28839, -14621);
        cache[3728] = decodeString(-28858, -17833);
        cache[3729] = decodeString(-28857, -5047);
        cache[3730] = decodeString(-28860, -1591);
        cache[3731] = decodeString(-28859, 15673);
        cache[3732] = decodeString(-28862, 32180);
        cache[3733] = decodeString(-28861, -25852);
        cache[3734] = decodeString(-28864, -5350);
        cache[3735] = decodeString(-28863, -26910);
        cache[3736] = decodeString(-28850, -16468);
        cache[3737] = decodeString(-28849, -2808);
        cache[3738] = decodeString(-28852, 11462);
        cache[3739] = decodeString(-28851, 24675);
        cache[3740] = decodeString(-28854, -22582);
        cache[3741] = decodeString(-28853, 23374);
        cache[3742] = decodeString(-28856, 4420);
        cache[3743] = decodeString(-28855, -5540);
        cache[3744] = decodeString(-28810, -1769);
        cache[3745] = decodeString(-28809, -5832);
        cache[3746] = decodeString(-28812, -6396);
        cache[3747] = decodeString(-28811, 29028);
        cache[3748] = decodeString(-28814, 10004);
        cache[3749] = decodeString(-28813, 6990);
        cache[3750] = decodeString(-28816, 20486);
        cache[3751] = decodeString(-28815, -17429);
        cache[3752] = decodeString(-28802, 5976);
        cache[3753] = decodeString(-28801, 19489);
        cache[3754] = decodeString(-28804, -22632);
        cache[3755] = decodeString(-28803, 28672);
        cache[3756] = decodeString(-28806, -4084);
        cache[3757] = decodeString(-28805, 24302);
        cache[3758] = decodeString(-28808, -9305);
        cache[3759] = decodeString(-28807, -3327);
        cache[3760] = decodeString(-28826, -31747);
        cache[3761] = decodeString(-28825, -10562);
        cache[3762] = decodeString(-28828, -9240);
        cache[3763] = decodeString(-28827, -8140);
        cache[3764] = decodeString(-28830, 7586);
        cache[3765] = decodeString(-28829, 29465);
        cache[3766] = decodeString(-28832, -5163);
        cache[3767] = decodeString(-28831, -19320);
        cache[3768] = decodeString(-28818, 14211);
        cache[3769] = decodeString(-28817, 15205);
        cache[3770] = decodeString(-28820, 13618);
        cache[3771] = decodeString(-28819, -28254);
        cache[3772] = decodeString(-28822, -760);
        cache[3773] = decodeString(-28821, 22891);
        cache[3774] = decodeString(-28824, -7282);
        cache[3775] = decodeString(-28823, 10739);
        cache[3776] = decodeString(-28906, -17352);
        cache[3777] = decodeString(-28905, 20263);
        cache[3778] = decodeString(-28908, 31275);
        cache[3779] = decodeString(-28907, 18403);
        cache[3780] = decodeString(-28910, 18447);
        cache[3781] = decodeString(-28909, -3140);
        cache[3782] = decodeString(-28912, 8796);
        cache[3783] = decodeString(-28911, -26311);
        cache[3784] = decodeString(-28898, 9450);
        cache[3785] = decodeString(-28897, -13859);
        cache[3786] = decodeString(-28900, 21111);
        cache[3787] = decodeString(-28899, 24315);
        cache[3788] = decodeString(-28902, -28671);
        cache[3789] = decodeString(-28901, 1847);
        cache[3790] = decodeString(-28904, -17682);
        cache[3791] = decodeString(-28903, 29877);
        cache[3792] = decodeString(-28922, 22989);
        cache[3793] = decodeString(-28921, 30802);
        cache[3794] = decodeString(-28924, -632);
        cache[3795] = decodeString(-28923, -21683);
        cache[3796] = decodeString(-28926, -14719);
        cache[3797] = decodeString(-28925, -4038);
        cache[3798] = decodeString(-28928, -6676);
        cache[3799] = decodeString(-28927, -8172);
        cache[3800] = decodeString(-28914, 3586);
        cache[3801] = decodeString(-28913, 31034);
        cache[3802] = decodeString(-28916, -29802);
        cache[3803] = decodeString(-28915, 28065);
        cache[3804] = decodeString(-28918, 31867);
        cache[3805] = decodeString(-28917, 10348);
        cache[3806] = decodeString(-28920, -25817);
        cache[3807] = decodeString(-28919, 27002);
        cache[3808] = decodeString(-28874, -3665);
        cache[3809] = decodeString(-28873, 17945);
        cache[3810] = decodeString(-28876, -4955);
        cache[3811] = decodeString(-28875, -19733);
        cache[3812] = decodeString(-28878, -16900);
        cache[3813] = decodeString(-28877, 32003);
        cache[3814] = decodeString(-28880, 26447);
        cache[3815] = decodeString(-28879, 12723);
        cache[3816] = decodeString(-28866, 11674);
        cache[3817] = decodeString(-28865, -16786);
        cache[3818] = decodeString(-28868, -11282);
        cache[3819] = decodeString(-28867, 2188);
        cache[3820] = decodeString(-28870, -2127);
        cache[3821] = decodeString(-28869, -25783);
        cache[3822] = decodeString(-28872, -18385);
        cache[3823] = decodeString(-28871, 8058);
        cache[3824] = decodeString(-28890, 5488);
        cache[3825] = decodeString(-28889, -16061);
        cache[3826] = decodeString(-28892, 26837);
        cache[3827] = decodeString(-28891, 18904);
        cache[3828] = decodeString(-28894, 31127);
        cache[3829] = decodeString(-28893, -16008);
        cache[3830] = decodeString(-28896, 16891);
        cache[3831] = decodeString(-28895, -17401);
        cache[3832] = decodeString(-28882, 23102);
        cache[3833] = decodeString(-28881, -15293);
        cache[3834] = decodeString(-28884, 30943);
        cache[3835] = decodeString(-28883, -24791);
        cache[3836] = decodeString(-28886, 19686);
        cache[3837] = decodeString(-28885, -14040);
        cache[3838] = decodeString(-28888, -29019);
        cache[3839] = decodeString(-28887, -4449);
        cache[3840] = decodeString(-28970, -13779);
        cache[3841] = decodeString(-28969, -19808);
        cache[3842] = decodeString(-28972, -2174);
        cache[3843] = decodeString(-28971, -7565);
        cache[3844] = decodeString(-28974, -9321);
        cache[3845] = decodeString(-28973, -25347);
        cache[3846] = decodeString(-28976, -12478);
        cache[3847] = decodeString(-28975, 13884);
        cache[3848] = decodeString(-28962, -8478);
        cache[3849] = decodeString(-28961, -16885);
        cache[3850] = decodeString(-28964, -90);
        cache[3851] = decodeString(-28963, 2355);
        cache[3852] = decodeString(-28966, 3761);
        cache[3853] = decodeString(-28965, -1934);
        cache[3854] = decodeString(-28968, 3942);
        cache[3855] = decodeString(-28967, -12221);
        cache[3856] = decodeString(-28986, 15342);
        cache[3857] = decodeString(-28985, 22967);
        cache[3858] = decodeString(-28988, 21845);
        cache[3859] = decodeString(-28987, 32216);
        cache[3860] = decodeString(-28990, 32275);
        cache[3861] = decodeString(-28989, -757);
        cache[3862] = decodeString(-28992, -32058);
        cache[3863] = decodeString(-28991, -28737);
        cache[3864] = decodeString(-28978, 15467);
        cache[3865] = decodeString(-28977, 12312);
        cache[3866] = decodeString(-28980, 24805);
        cache[3867] = decodeString(-28979, 21381);
        cache[3868] = decodeString(-28982, -20947);
        cache[3869] = decodeString(-28981, 23723);
        cache[3870] = decodeString(-28984, 18678);
        cache[3871] = decodeString(-28983, 2494);
        cache[3872] = decodeString(-28938, -18498);
        cache[3873] = decodeString(-28937, 5985);
        cache[3874] = decodeString(-28940, -29252);
        cache[3875] = decodeString(-28939, 11552);
        cache[3876] = decodeString(-28942, -6822);
        cache[3877] = decodeString(-28941, -22686);
        cache[3878] = decodeString(-28944, 17352);
        cache[3879] = decodeString(-28943, -23179);
        cache[3880] = decodeString(-28930, -17277);
        cache[3881] = decodeString(-28929, 26045);
        cache[3882] = decodeString(-28932, -1927);
        cache[3883] = decodeString(-28931, 8560);
        cache[3884] = decodeString(-28934, 7593);
        cache[3885] = decodeString(-28933, -27287);
        cache[3886] = decodeString(-28936, 30642);
        cache[3887] = decodeString(-28935, 15291);
        cache[3888] = decodeString(-28954, -18471);
        cache[3889] = decodeString(-28953, 23521);
        cache[3890] = decodeString(-28956, -12353);
        cache[3891] = decodeString(-28955, 31656);
        cache[3892] = decodeString(-28958, 13284);
        cache[3893] = decodeString(-28957, 12756);
        cache[3894] = decodeString(-28960, 16998);
        cache[3895] = decodeString(-28959, -5903);
        cache[3896] = decodeString(-28946, 483);
        cache[3897] = decodeString(-28945, -19562);
        cache[3898] = decodeString(-28948, -15518);
        cache[3899] = decodeString(-28947, 14284);
        cache[3900] = decodeString(-28950, -31349);
        cache[3901] = decodeString(-28949, -18694);
        cache[3902] = decodeString(-28952, 5364);
        cache[3903] = decodeString(-28951, -27262);
        cache[3904] = decodeString(-29034, -10166);
        cache[3905] = decodeString(-29033, -24752);
        cache[3906] = decodeString(-29036, 28011);
        cache[3907] = decodeString(-29035, -25599);
        cache[3908] = decodeString(-29038, 6155);
        cache[3909] = decodeString(-29037, 13788);
        cache[3910] = decodeString(-29040, 15301);
        cache[3911] = decodeString(-29039, 4587);
        cache[3912] = decodeString(-29026, 26861);
        cache[3913] = decodeString(-29025, -32657);
        cache[3914] = decodeString(-29028, 18062);
        cache[3915] = decodeString(-29027, -16516);
        cache[3916] = decodeString(-29030, -1814);
        cache[3917] = decodeString(-29029, 28354);
        cache[3918] = decodeString(-29032, 24889);
        cache[3919] = decodeString(-29031, -3034);
        cache[3920] = decodeString(-29050, 25516);
        cache[3921] = decodeString(-29049, 111);
        cache[3922] = decodeString(-29052, 23491);
        cache[3923] = decodeString(-29051, 9717);
        cache[3924] = decodeString(-29054, -23624);
        cache[3925] = decodeString(-29053, 13235);
        cache[3926] = decodeString(-29056, 24803);
        cache[3927] = decodeString(-29055, -5859);
        cache[3928] = decodeString(-29042, 26900);
        cache[3929] = decodeString(-29041, -3569);
        cache[3930] = decodeString(-29044, -23364);
        cache[3931] = decodeString(-29043, -30310);
        cache[3932] = decodeString(-29046, 24957);
        cache[3933] = decodeString(-29045, -22022);
        cache[3934] = decodeString(-29048, -4880);
        cache[3935] = decodeString(-29047, 25776);
        cache[3936] = decodeString(-29002, 31881);
        cache[3937] = decodeString(-29001, 28238);
        cache[3938] = decodeString(-29004, -25226);
        cache[3939] = decodeString(-29003, 6541);
        cache[3940] = decodeString(-29006, 25745);
        cache[3941] = decodeString(-29005, 20708);
        cache[3942] = decodeString(-29008, 496);
        cache[3943] = decodeString(-29007, -24464);
        cache[3944] = decodeString(-28994, 6928);
        cache[3945] = decodeString(-28993, -18295);
        cache[3946] = decodeString(-28996, -643);
        cache[3947] = decodeString(-28995, 20224);
        cache[3948] = decodeString(-28998, -32621);
        cache[3949] = decodeString(-28997, -24706);
        cache[3950] = decodeString(-29000, -30287);
        cache[3951] = decodeString(-28999, 10645);
        cache[3952] = decodeString(-29018, 15186);
        cache[3953] = decodeString(-29017, 20128);
        cache[3954] = decodeString(-29020, -27227);
        cache[3955] = decodeString(-29019, 30138);
        cache[3956] = decodeString(-29022, 32367);
        cache[3957] = decodeString(-29021, -9721);
        cache[3958] = decodeString(-29024, 514);
        cache[3959] = decodeString(-29023, 1463);
        cache[3960] = decodeString(-29010, -28471);
        cache[3961] = decodeString(-29009, -3461);
        cache[3962] = decodeString(-29012, 2960);
        cache[3963] = decodeString(-29011, -21821);
        cache[3964] = decodeString(-29014, -13245);
        cache[3965] = decodeString(-29013, -20516);
        cache[3966] = decodeString(-29016, 5316);
        cache[3967] = decodeString(-29015, -11816);
        cache[3968] = decodeString(-29098, -22515);
        cache[3969] = decodeString(-29097, -20586);
        cache[3970] = decodeString(-29100, 26822);
        cache[3971] = decodeString(-29099, 29691);
        cache[3972] = decodeString(-29102, 28893);
        cache[3973] = decodeString(-29101, 28054);
        cache[3974] = decodeString(-29104, 22633);
        cache[3975] = decodeString(-29103, 16017);
        cache[3976] = decodeString(-29090, -3638);
        cache[3977] = decodeString(-29089, -27685);
        cache[3978] = decodeString(-29092, -27114);
        cache[3979] = decodeString(-29091, 6625);
        cache[3980] = decodeString(-29094, -24516);
        cache[3981] = decodeString(-29093, -12161);
        cache[3982] = decodeString(-29096, -1515);
        cache[3983] = decodeString(-29095, -3165);
        cache[3984] = decodeString(-29114, 24193);
        cache[3985] = decodeString(-29113, 565);
        cache[3986] = decodeString(-29116, -22818);
        cache[3987] = decodeString(-29115, -20225);
        cache[3988] = decodeString(-29118, -11806);
        cache[3989] = decodeString(-29117, -1504);
        cache[3990] = decodeString(-29120, 10299);
        cache[3991] = decodeString(-29119, -26322);
        cache[3992] = decodeString(-29106, -11574);
        cache[3993] = decodeString(-29105, 746);
        cache[3994] = decodeString(-29108, 29565);
        cache[3995] = decodeString(-29107, -9202);
        cache[3996] = decodeString(-29110, 11183);
        cache[3997] = decodeString(-29109, 24464);
        cache[3998] = decodeString(-29112, 29270);
        cache[3999] = decodeString(-29111, -25290);
        cache[4000] = decodeString(-29066, -20295);
        cache[4001] = decodeString(-29065, 963);
        cache[4002] = decodeString(-29068, -6440);
        cache[4003] = decodeString(-29067, 20888);
        cache[4004] = decodeString(-29070, -27478);
        cache[4005] = decodeString(-29069, -8452);
        cache[4006] = decodeString(-29072, -7055);
        cache[4007] = decodeString(-29071, 22967);
        cache[4008] = decodeString(-29058, 31482);
        cache[4009] = decodeString(-29057, -27143);
        cache[4010] = decodeString(-29060, 14630);
        cache[4011] = decodeString(-29059, 3297);
        cache[4012] = decodeString(-29062, 2088);
        cache[4013] = decodeString(-29061, 11420);
        cache[4014] = decodeString(-29064, -20537);
        cache[4015] = decodeString(-29063, -20104);
        cache[4016] = decodeString(-29082, 22228);
        cache[4017] = decodeString(-29081, -4728);
        cache[4018] = decodeString(-29084, -23287);
        cache[4019] = decodeString(-29083, -27583);
        cache[4020] = decodeString(-29086, 1069);
        cache[4021] = decodeString(-29085, 7312);
        cache[4022] = decodeString(-29088, -27457);
        cache[4023] = decodeString(-29087, -10048);
        cache[4024] = decodeString(-29074, -31612);
        cache[4025] = decodeString(-29073, -16693);
        cache[4026] = decodeString(-29076, -30801);
        cache[4027] = decodeString(-29075, -2949);
        cache[4028] = decodeString(-29078, 10782);
        cache[4029] = decodeString(-29077, 9293);
        cache[4030] = decodeString(-29080, -7350);
        cache[4031] = decodeString(-29079, -17737);
        cache[4032] = decodeString(-29162, -11643);
        cache[4033] = decodeString(-29161, -2890);
        cache[4034] = decodeString(-29164, -2876);
        cache[4035] = decodeString(-29163, 19121);
        cache[4036] = decodeString(-29166, -9640);
        cache[4037] = decodeString(-29165, -13766);
        cache[4038] = decodeString(-29168, -12876);
        cache[4039] = decodeString(-29167, -2893);
        cache[4040] = decodeString(-29154, 30396);
        cache[4041] = decodeString(-29153, -1349);
        cache[4042] = decodeString(-29156, -23118);
        cache[4043] = decodeString(-29155, -2328);
        cache[4044] = decodeString(-29158, -22861);
        cache[4045] = decodeString(-29157, -31467);
        cache[4046] = decodeString(-29160, -16996);
        cache[4047] = decodeString(-29159, -23548);
        cache[4048] = decodeString(-29178, 5236);
        cache[4049] = decodeString(-29177, 12993);
        cache[4050] = decodeString(-29180, -19600);
        cache[4051] = decodeString(-29179, 2422);
        cache[4052] = decodeString(-29182, -21812);
        cache[4053] = decodeString(-29181, 10603);
        cache[4054] = decodeString(-29184, 2514);
        cache[4055] = decodeString(-29183, 23269);
        cache[4056] = decodeString(-29170, 5651);
        cache[4057] = decodeString(-29169, 5659);
        cache[4058] = decodeString(-29172, 6021);
        cache[4059] = decodeString(-29171, 14480);
        cache[4060] = decodeString(-29174, 28851);
        cache[4061] = decodeString(-29173, -31038);
        cache[4062] = decodeString(-29176, -24377);
        cache[4063] = decodeString(-29175, -15738);
        cache[4064] = decodeString(-29130, 28140);
        cache[4065] = decodeString(-29129, 22897);
        cache[4066] = decodeString(-29132, -23656);
        cache[4067] = decodeString(-29131, -13274);
        cache[4068] = decodeString(-29134, 13543);
        cache[4069] = decodeString(-29133, 1640);
        cache[4070] = decodeString(-29136, -21547);
        cache[4071] = decodeString(-29135, 6532);
        cache[4072] = decodeString(-29122, -3107);
        cache[4073] = decodeString(-29121, -2268);
        cache[4074] = decodeString(-29124, -17500);
        cache[4075] = decodeString(-29123, 16304);
        cache[4076] = decodeString(-29126, -30114);
        cache[4077] = decodeString(-29125, -876);
        cache[4078] = decodeString(-29128, 17312);
        cache[4079] = decodeString(-29127, 3013);
        cache[4080] = decodeString(-29146, -27039);
        cache[4081] = decodeString(-29145, -1670);
        cache[4082] = decodeString(-29148, 6830);
        cache[4083] = decodeString(-29147, -990);
        cache[4084] = decodeString(-29150, -18149);
        cache[4085] = decodeString(-29149, 27614);
        cache[4086] = decodeString(-29152, 15325);
        cache[4087] = decodeString(-29151, -27981);
        cache[4088] = decodeString(-29138, -14868);
        cache[4089] = decodeString(-29137, -18680);
        cache[4090] = decodeString(-29140, 32435);
        cache[4091] = decodeString(-29139, -11161);
        cache[4092] = decodeString(-29142, 29120);
        cache[4093] = decodeString(-29141, 22020);
        cache[4094] = decodeString(-29144, 23267);
        cache[4095] = decodeString(-29143, -28206);
        cache[4096] = decodeString(-28202, 25711);
        cache[4097] = decodeString(-28201, -7395);
        cache[4098] = decodeString(-28204, -7415);
        cache[4099] = decodeString(-28203, 18287);
        cache[4100] = decodeString(-28206, 19349);
        cache[4101] = decodeString(-28205, -13983);
        cache[4102] = decodeString(-28208, 14768);
        cache[4103] = decodeString(-28207, -28041);
        cache[4104] = decodeString(-28194, 28542);
        cache[4105] = decodeString(-28193, -29451);
        cache[4106] = decodeString(-28196, -14492);
        cache[4107] = decodeString(-28195, 29289);
        cache[4108] = decodeString(-28198, 24382);
        cache[4109] = decodeString(-28197, 24031);
        cache[4110] = decodeString(-28200, -13476);
        cache[4111] = decodeString(-28199, 11375);
        cache[4112] = decodeString(-28218, 27567);
        cache[4113] = decodeString(-28217, -21006);
        cache[4114] = decodeString(-28220, -6460);
        cache[4115] = decodeString(-28219, -25381);
        cache[4116] = decodeString(-28222, -9221);
        cache[4117] = decodeString(-28221, 12135);
        cache[4118] = decodeString(-28224, 23310);
        cache[4119] = decodeString(-28223, -17494);
        cache[4120] = decodeString(-28210, 28303);
        cache[4121] = decodeString(-28209, 32415);
        cache[4122] = decodeString(-28212, -29706);
        cache[4123] = decodeString(-28211, 25518);
        cache[4124] = decodeString(-28214, 13327);
        cache[4125] = decodeString(-28213, -2892);
        cache[4126] = decodeString(-28216, 6895);
        cache[4127] = decodeString(-28215, 5827);
        cache[4128] = decodeString(-28170, -21156);
        cache[4129] = decodeString(-28169, 30419);
        cache[4130] = decodeString(-28172, -19558);
        cache[4131] = decodeString(-28171, 25747);
        cache[4132] = decodeString(-28174, 32172);
        cache[4133] = decodeString(-28173, -8941);
        cache[4134] = decodeString(-28176, 30508);
        cache[4135] = decodeString(-28175, 15593);
        cache[4136] = decodeString(-28162, 23799);
        cache[4137] = decodeString(-28161, -2354);
        cache[4138] = decodeString(-28164, 11964);
        cache[4139] = decodeString(-28163, -4260);
        cache[4140] = decodeString(-28166, -32207);
        cache[4141] = decodeString(-28165, -15413);
        cache[4142] = decodeString(-28168, 30163);
        cache[4143] = decodeString(-28167, 9070);
        cache[4144] = decodeString(-28186, 7326);
        cache[4145] = decodeString(-28185, -10523);
        cache[4146] = decodeString(-28188, -26290);
        cache[4147] = decodeString(-28187, -14593);
        cache[4148] = decodeString(-28190, 30760);
        cache[4149] = decodeString(-28189, -22713);
        cache[4150] = decodeString(-28192, 20669);
        cache[4151] = decodeString(-28191, 24611);
        cache[4152] = decodeString(-28178, -15176);
        cache[4153] = decodeString(-28177, -396);
        cache[4154] = decodeString(-28180, 2371);
        cache[4155] = decodeString(-28179, 7526);
        cache[4156] = decodeString(-28182, 32414);
        cache[4157] = decodeString(-28181, -17862);
        cache[4158] = decodeString(-28184, -1403);
        cache[4159] = decodeString(-28183, -18687);
        cache[4160] = decodeString(-28266, -27339);
        cache[4161] = decodeString(-28265, 16419);
        cache[4162] = decodeString(-28268, -2697);
        cache[4163] = decodeString(-28267, 25670);
        cache[4164] = decodeString(-28270, -28671);
        cache[4165] = decodeString(-28269, -18795);
        cache[4166] = decodeString(-28272, -13591);
        cache[4167] = decodeString(-28271, -22201);
        cache[4168] = decodeString(-28258, -30025);
        cache[4169] = decodeString(-28257, 6482);
        cache[4170] = decodeString(-28260, 17901);
        cache[4171] = decodeString(-28259, 14924);
        cache[4172] = decodeString(-28262, 24379);
        cache[4173] = decodeString(-28261, 25444);
        cache[4174] = decodeString(-28264, 15538);
        cache[4175] = decodeString(-28263, -16562);
        cache[4176] = decodeString(-28282, 27766);
        cache[4177] = decodeString(-28281, -17132);
        cache[4178] = decodeString(-28284, 9198);
        cache[4179] = decodeString(-28283, -29316);
        cache[4180] = decodeString(-28286, -12387);
        cache[4181] = decodeString(-28285, 13418);
        cache[4182] = decodeString(-28288, -16513);
        cache[4183] = decodeString(-28287, -3123);
        cache[4184] = decodeString(-28274, 10775);
        cache[4185] = decodeString(-28273, -12478);
        cache[4186] = decodeString(-28276, -21625);
        cache[4187] = decodeString(-28275, 4248);
        cache[4188] = decodeString(-28278, 18343);
        cache[4189] = decodeString(-28277, 22518);
        cache[4190] = decodeString(-28280, 20245);
        cache[4191] = decodeString(-28279, -8598);
        cache[4192] = decodeString(-28234, 31393);
        cache[4193] = decodeString(-28233, -13143);
        cache[4194] = decodeString(-28236, 6414);
        cache[4195] = decodeString(-28235, -32749);
        cache[4196] = decodeString(-28238, 20825);
        cache[4197] = decodeString(-28237, 224);
        cache[4198] = decodeString(-28240, -21875);
        cache[4199] = decodeString(-28239, 15755);
        cache[4200] = decodeString(-28226, 16063);
        cache[4201] = decodeString(-28225, 27068);
        cache[4202] = decodeString(-28228, -9356);
        cache[4203] = decodeString(-28227, -21716);
        cache[4204] = decodeString(-28230, -14859);
        cache[4205] = decodeString(-28229, 19710);
        cache[4206] = decodeString(-28232, 11871);
        cache[4207] = decodeString(-28231, 17986);
        cache[4208] = decodeString(-28250, 19769);
        cache[4209] = decodeString(-28249, 17439);
        cache[4210] = decodeString(-28252, -18007);
        cache[4211] = decodeString(-28251, 4844);
        cache[4212] = decodeString(-28254, 17964);
        cache[4213] = decodeString(-28253, -20681);
        cache[4214] = decodeString(-28256, 2380);
        cache[4215] = decodeString(-28255, 22815);
        cache[4216] = decodeString(-28242, -7817);
        cache[4217] = decodeString(-28241, 31477);
        cache[4218] = decodeString(-28244, 29371);
        cache[4219] = decodeString(-28243, -17807);
        cache[4220] = decodeString(-28246, 20924);
        cache[4221] = decodeString(-28245, 19604);
        cache[4222] = decodeString(-28248, -10140);
        cache[4223] = decodeString(-28247, -7912);
        cache[4224] = decodeString(-28330, -7769);
        cache[4225] = decodeString(-28329, 19654);
        cache[4226] = decodeString(-28332, 15160);
        cache[4227] = decodeString(-28331, 15218);
        cache[4228] = decodeString(-28334, -15504);
        cache[4229] = decodeString(-28333, 26270);
        cache[4230] = decodeString(-28336, -21902);
        cache[4231] = decodeString(-28335, 19659);
        cache[4232] = decodeString(-28322, 9741);
        cache[4233] = decodeString(-28321, -29119);
        cache[4234] = decodeString(-28324, 28288);
        cache[4235] = decodeString(-28323, 427);
        cache[4236] = decodeString(-28326, 10959);
        cache[4237] = decodeString(-28325, 21618);
        cache[4238] = decodeString(-28328, -11721);
        cache[4239] = decodeString(-28327, -17928);
        cache[4240] = decodeString(-28346, 24519);
        cache[4241] = decodeString(-28345, 25336);
        cache[4242] = decodeString(-28348, -20422);
        cache[4243] = decodeString(-28347, 24763);
        cache[4244] = decodeString(-28350, -15311);
        cache[4245] = decodeString(-28349, 22305);
        cache[4246] = decodeString(-28352, 1361);
        cache[4247] = decodeString(-28351, -9948);
        cache[4248] = decodeString(-28338, -14744);
        cache[4249] = decodeString(-28337, 30694);
        cache[4250] = decodeString(-28340, -6694);
        cache[4251] = decodeString(-28339, 17168);
        cache[4252] = decodeString(-28342, 3383);
        cache[4253] = decodeString(-28341, -31881);
        cache[4254] = decodeString(-28344, -24614);
        cache[4255] = decodeString(-28343, 653);
        cache[4256] = decodeString(-28298, 23234);
        cache[4257] = decodeString(-28297, 14255);
        cache[4258] = decodeString(-28300, 21344);
        cache[4259] = decodeString(-28299, -11005);
        cache[4260] = decodeString(-28302, -13717);
        cache[4261] = decodeString(-28301, 26393);
        cache[4262] = decodeString(-28304, -21136);
        cache[4263] = decodeString(-28303, 2176);
        cache[4264] = decodeString(-28290, 29475);
        cache[4265] = decodeString(-28289, -10447);
        cache[4266] = decodeString(-28292, -13109);
        cache[4267] = decodeString(-28291, 2796);
        cache[4268] = decodeString(-28294, 30963);
        cache[4269] = decodeString(-28293, -20713);
        cache[4270] = decodeString(-28296, -5068);
        cache[4271] = decodeString(-28295, 9625);
        cache[4272] = decodeString(-28314, 26122);
        cache[4273] = decodeString(-28313, -23221);
        cache[4274] = decodeString(-28316, -8974);
        cache[4275] = decodeString(-28315, -5655);
        cache[4276] = decodeString(-28318, -17441);
        cache[4277] = decodeString(-28317, -6584);
        cache[4278] = decodeString(-28320, -27990);
        cache[4279] = decodeString(-28319, -15851);
        cache[4280] = decodeString(-28306, -3132);
        cache[4281] = decodeString(-28305, 21810);
        cache[4282] = decodeString(-28308, 23792);
        cache[4283] = decodeString(-28307, 4243);
        cache[4284] = decodeString(-28310, -21276);
        cache[4285] = decodeString(-28309, 4429);
        cache[4286] = decodeString(-28312, 21036);
        cache[4287] = decodeString(-28311, -1953);
        cache[4288] = decodeString(-28394, -1140);
        cache[4289] = decodeString(-28393, -10898);
        cache[4290] = decodeString(-28396, -20227);
        cache[4291] = decodeString(-28395, 30068);
        cache[4292] = decodeString(-28398, 9373);
        cache[4293] = decodeString(-28397, 5391);
        cache[4294] = decodeString(-28400, -18614);
        cache[4295] = decodeString(-28399, 13225);
        cache[4296] = decodeString(-28386, -22479);
        cache[4297] = decodeString(-28385, -1419);
        cache[4298] = decodeString(-28388, -8795);
        cache[4299] = decodeString(-28387, -1058);
        cache[4300] = decodeString(-28390, -14067);
        cache[4301] = decodeString(-28389, -22592);
        cache[4302] = decodeString(-28392, 31176);
        cache[4303] = decodeString(-28391, -25762);
        cache[4304] = decodeString(-28410, 27317);
        cache[4305] = decodeString(-28409, -21759);
        cache[4306] = decodeString(-28412, 11215);
        cache[4307] = decodeString(-28411, -12143);
        cache[4308] = decodeString(-28414, 16294);
        cache[4309] = decodeString(-28413, 2448);
        cache[4310] = decodeString(-28416, 9467);
        cache[4311] = decodeString(-28415, 13298);
        cache[4312] = decodeString(-28402, -24958);
        cache[4313] = decodeString(-28401, 11120);
        cache[4314] = decodeString(-28404, 10491);
        cache[4315] = decodeString(-28403, 17942);
        cache[4316] = decodeString(-28406, 2922);
        cache[4317] = decodeString(-28405, -14984);
        cache[4318] = decodeString(-28408, 3474);
        cache[4319] = decodeString(-28407, -18653);
        cache[4320] = decodeString(-28362, 24549);
        cache[4321] = decodeString(-28361, 2089);
        cache[4322] = decodeString(-28364, -24529);
        cache[4323] = decodeString(-28363, 22399);
        cache[4324] = decodeString(-28366, -5159);
        cache[4325] = decodeString(-28365, 9938);
        cache[4326] = decodeString(-28368, -25082);
        cache[4327] = decodeString(-28367, -29039);
        cache[4328] = decodeString(-28354, -26727);
        cache[4329] = decodeString(-28353, 14172);
        cache[4330] = decodeString(-28356, 24042);
        cache[4331] = decodeString(-28355, -6987);
        cache[4332] = decodeString(-28358, 25427);
        cache[4333] = decodeString(-28357, -7070);
        cache[4334] = decodeString(-28360, 3347);
        cache[4335] = decodeString(-28359, -20801);
        cache[4336] = decodeString(-28378, -15348);
        cache[4337] = decodeString(-28377, 32639);
        cache[4338] = decodeString(-28380, -17911);
        cache[4339] = decodeString(-28379, -17910);
        cache[4340] = decodeString(-28382, 8096);
        cache[4341] = decodeString(-28381, -5968);
        cache[4342] = decodeString(-28384, 12549);
        cache[4343] = decodeString(-28383, -16605);
        cache[4344] = decodeString(-28370, 20186);
        cache[4345] = decodeString(-28369, -30271);
        cache[4346] = decodeString(-28372, 7986);
        cache[4347] = decodeString(-28371, 24809);
        cache[4348] = decodeString(-28374, 31410);
        cache[4349] = decodeString(-28373, -2386);
        cache[4350] = decodeString(-28376, -4194);
        cache[4351] = decodeString(-28375, -6131);
        cache[4352] = decodeString(-28458, -24548);
        cache[4353] = decodeString(-28457, -14067);
        cache[4354] = decodeString(-28460, 8313);
        cache[4355] = decodeString(-28459, 11786);
        cache[4356] = decodeString(-28462, 4280);
        cache[4357] = decodeString(-28461, -398);
        cache[4358] = decodeString(-28464, -28415);
        cache[4359] = decodeString(-28463, 15785);
        cache[4360] = decodeString(-28450, 5888);
        cache[4361] = decodeString(-28449, 4112);
        cache[4362] = decodeString(-28452, -21486);
        cache[4363] = decodeString(-28451, 30651);
        cache[4364] = decodeString(-28454, 2015);
        cache[4365] = decodeString(-28453, 27755);
        cache[4366] = decodeString(-28456, 21574);
        cache[4367] = decodeString(-28455, 13772);
        cache[4368] = decodeString(-28474, 22201);
        cache[4369] = decodeString(-28473, -4874);
        cache[4370] = decodeString(-28476, 19471);
        cache[4371] = decodeString(-28475, -28189);
        cache[4372] = decodeString(-28478, 22850);
        cache[4373] = decodeString(-28477, 10193);
        cache[4374] = decodeString(-28480, 22765);
        cache[4375] = decodeString(-28479, 9981);
        cache[4376] = decodeString(-28466, 13190);
        cache[4377] = decodeString(-28465, -28111);
        cache[4378] = decodeString(-28468, -20773);
        cache[4379] = decodeString(-28467, -21644);
        cache[4380] = decodeString(-28470, 6075);
        cache[4381] = decodeString(-28469, 25774);
        cache[4382] = decodeString(-28472, 5815);
        cache[4383] = decodeString(-28471, -15895);
        cache[4384] = decodeString(-28426, 19218);
        cache[4385] = decodeString(-28425, -2159);
        cache[4386] = decodeString(-28428, -32167);
        cache[4387] = decodeString(-28427, -23443);
        cache[4388] = decodeString(-28430, 4123);
        cache[4389] = decodeString(-28429, 18788);
        cache[4390] = decodeString(-28432, 6559);
        cache[4391] = decodeString(-28431, 6186);
        cache[4392] = decodeString(-28418, 444);
        cache[4393] = decodeString(-28417, -2571);
        cache[4394] = decodeString(-28420, 20963);
        cache[4395] = decodeString(-28419, -9695);
        cache[4396] = decodeString(-28422, -13927);
        cache[4397] = decodeString(-28421, -28422);
        cache[4398] = decodeString(-28424, 22461);
        cache[4399] = decodeString(-28423, 5798);
        cache[4400] = decodeString(-28442, -21584);
        cache[4401] = decodeString(-28441, -15715);
        cache[4402] = decodeString(-28444, 4801);
        cache[4403] = decodeString(-28443, -3664);
        cache[4404] = decodeString(-28446, -18278);
        cache[4405] = decodeString(-28445, 9059);
        cache[4406] = decodeString(-28448, -2065);
        cache[4407] = decodeString(-28447, -15300);
        cache[4408] = decodeString(-28434, -15284);
        cache[4409] = decodeString(-28433, -5950);
        cache[4410] = decodeString(-28436, -30602);
        cache[4411] = decodeString(-28435, 24984);
        cache[4412] = decodeString(-28438, -16817);
        cache[4413] = decodeString(-28437, 10671);
        cache[4414] = decodeString(-28440, 22425);
        cache[4415] = decodeString(-28439, -21022);
        cache[4416] = decodeString(-28522, 9406);
        cache[4417] = decodeString(-28521, -21432);
        cache[4418] = decodeString(-28524, -20967);
        cache[4419] = decodeString(-28523, -10843);
        cache[4420] = decodeString(-28526, -7771);
        cache[4421] = decodeString(-28525, 31832);
        cache[4422] = decodeString(-28528, -4925);
        cache[4423] = decodeString(-28527, -25306);
        cache[4424] = decodeString(-28514, 26115);
        cache[4425] = decodeString(-28513, -6452);
        cache[4426] = decodeString(-28516, -19938);
        cache[4427] = decodeString(-28515, -9549);
        cache[4428] = decodeString(-28518, -8962);
        cache[4429] = decodeString(-28517, -9543);
        cache[4430] = decodeString(-28520, 11477);
        cache[4431] = decodeString(-28519, 2102);
        cache[4432] = decodeString(-28538, -3243);
        cache[4433] = decodeString(-28537, -30959);
        cache[4434] = decodeString(-28540, 30339);
        cache[4435] = decodeString(-28539, 30085);
        cache[4436] = decodeString(-28542, 15635);
        cache[4437] = decodeString(-28541, -28915);
        cache[4438] = decodeString(-28544, -15143);
        cache[4439] = decodeString(-28543, -1615);
        cache[4440] = decodeString(-28530, 6914);
        cache[4441] = decodeString(-28529, 9539);
        cache[4442] = decodeString(-28532, -24505);
        cache[4443] = decodeString(-28531, 21990);
        cache[4444] = decodeString(-28534, -22909);
        cache[4445] = decodeString(-28533, -28420);
        cache[4446] = decodeString(-28536, 15296);
        cache[4447] = decodeString(-28535, 11689);
        cache[4448] = decodeString(-28490, 1587);
        cache[4449] = decodeString(-28489, 2095);
        cache[4450] = decodeString(-28492, -3560);
        cache[4451] = decodeString(-28491, 1356);
        cache[4452] = decodeString(-28494, 27786);
        cache[4453] = decodeString(-28493, 13420);
        cache[4454] = decodeString(-28496, -23021);
        cache[4455] = decodeString(-28495, 26789);
        cache[4456] = decodeString(-28482, -1150);
        cache[4457] = decodeString(-28481, 29887);
        cache[4458] = decodeString(-28484, 23800);
        cache[4459] = decodeString(-28483, -5219);
        cache[4460] = decodeString(-28486, 6153);
        cache[4461] = decodeString(-28485, 10277);
        cache[4462] = decodeString(-28488, -19940);
        cache[4463] = decodeString(-28487, -23386);
        cache[4464] = decodeString(-28506, 20903);
        cache[4465] = decodeString(-28505, -14345);
        cache[4466] = decodeString(-28508, -31846);
        cache[4467] = decodeString(-28507, -6971);
        cache[4468] = decodeString(-28510, -5821);
        cache[4469] = decodeString(-28509, 12610);
        cache[4470] = decodeString(-28512, 14965);
        cache[4471] = decodeString(-28511, 20421);
        cache[4472] = decodeString(-28498, -26142);
        cache[4473] = decodeString(-28497, 12493);
        cache[4474] = decodeString(-28500, 7256);
        cache[4475] = decodeString(-28499, 9400);
        cache[4476] = decodeString(-28502, -3656);
        cache[4477] = decodeString(-28501, -1385);
        cache[4478] = decodeString(-28504, 375);
        cache[4479] = decodeString(-28503, -28985);
        cache[4480] = decodeString(-28586, -30046);
        cache[4481] = decodeString(-28585, 17392);
        cache[4482] = decodeString(-28588, 174);
        cache[4483] = decodeString(-28587, 23221);
        cache[4484] = decodeString(-28590, 22241);
        cache[4485] = decodeString(-28589, 30687);
        cache[4486] = decodeString(-28592, -20680);
        cache[4487] = decodeString(-28591, -27871);
        cache[4488] = decodeString(-28578, 31300);
        cache[4489] = decodeString(-28577, 20154);
        cache[4490] = decodeString(-28580, 14576);
        cache[4491] = decodeString(-28579, -6773);
        cache[4492] = decodeString(-28582, -10561);
        cache[4493] = decodeString(-28581, -10578);
        cache[4494] = decodeString(-28584, 16451);
        cache[4495] = decodeString(-28583, 1474);
        cache[4496] = decodeString(-28602, 14505);
        cache[4497] = decodeString(-28601, 16140);
        cache[4498] = decodeString(-28604, -16878);
        cache[4499] = decodeString(-28603, 18386);
        cache[4500] = decodeString(-28606, 31827);
        cache[4501] = decodeString(-28605, -18387);
        cache[4502] = decodeString(-28608, 12020);
        cache[4503] = decodeString(-28607, 16069);
        cache[4504] = decodeString(-28594, 19413);
        cache[4505] = decodeString(-28593, -6302);
        cache[4506] = decodeString(-28596, -26482);
        cache[4507] = decodeString(-28595, -2747);
        cache[4508] = decodeString(-28598, -6845);
        cache[4509] = decodeString(-28597, 14369);
        cache[4510] = decodeString(-28600, -14673);
        cache[4511] = decodeString(-28599, -1232);
        cache[4512] = decodeString(-28554, 11782);
        cache[4513] = decodeString(-28553, 27528);
        cache[4514] = decodeString(-28556, -6613);
        cache[4515] = decodeString(-28555, -6550);
        cache[4516] = decodeString(-28558, -15728);
        cache[4517] = decodeString(-28557, 26921);
    }
  private static final String[] descriptors;

  // Fills one slice of the cache with decoded strings.
  private static void fillCache() {
    Object[] table = cache;
    table[4518] = decodeString(-28560, 291);
    table[4519] = decodeString(-28559, -27131);
    table[4520] = decodeString(-28546, 9219);
    table[4521] = decodeString(-28545, 8942);
    table[4522] = decodeString(-28548, 3113);
    table[4523] = decodeString(-28547, 12214);
    table[4524] = decodeString(-28550, -32534);
    table[4525] = decodeString(-28549, -16199);
    table[4526] = decodeString(-28552, -32025);
    table[4527] = decodeString(-28551, 25553);
    table[4528] = decodeString(-28570, -538);
    table[4529] = decodeString(-28569, -16105);
    table[4530] = decodeString(-28572, 14901);
    table[4531] = decodeString(-28571, 23755);
    table[4532] = decodeString(-28574, 27271);
    table[4533] = decodeString(-28573, 28423);
    table[4534] = decodeString(-28576, 2707);
    table[4535] = decodeString(-28575, 6386);
    table[4536] = decodeString(-28562, 30780);
    table[4537] = decodeString(-28561, -21105);
    table[4538] = decodeString(-28564, 19610);
    table[4539] = decodeString(-28563, 25496);
    table[4540] = decodeString(-28566, 15322);
    table[4541] = decodeString(-28565, 17046);
    table[4542] = decodeString(-28568, -6760);
    table[4543] = decodeString(-28567, 12260);
    table[4544] = decodeString(-28650, -28031);
    table[4545] = decodeString(-28649, 1465);
    table[4546] = decodeString(-28652, 17136);
    table[4547] = decodeString(-28651, -30073);
    table[4548] = decodeString(-28654, 23291);
    table[4549] = decodeString(-28653, -21442);
    table[4550] = decodeString(-28656, 11896);
    table[4551] = decodeString(-28655, -20633);
    table[4552] = decodeString(-28642, -24772);
    table[4553] = decodeString(-28641, -5498);
    table[4554] = decodeString(-28644, -28397);
    table[4555] = decodeString(-28643, -26628);
    table[4556] = decodeString(-28646, -11705);
    table[4557] = decodeString(-28645, -10864);
    table[4558] = decodeString(-28648, -19215);
    table[4559] = decodeString(-28647, -3455);
    table[4560] = decodeString(-28666, -11497);
    table[4561] = decodeString(-28665, -21135);
    table[4562] = decodeString(-28668, 4898);
    table[4563] = decodeString(-28667, 24603);
    table[4564] = decodeString(-28670, -14948);
    table[4565] = decodeString(-28669, -31837);
    table[4566] = decodeString(-28672, -29725);
    table[4567] = decodeString(-28671, 31434);
    table[4568] = decodeString(-28658, -4928);
    table[4569] = decodeString(-28657, 3982);
    table[4570] = decodeString(-28660, -4750);
    table[4571] = decodeString(-28659, -21818);
    table[4572] = decodeString(-28662, 17253);
    table[4573] = decodeString(-28661, 6583);
    table[4574] = decodeString(-28664, 21958);
    table[4575] = decodeString(-28663, -30694);
    table[4576] = decodeString(-28618, 3518);
    table[4577] = decodeString(-28617, -4438);
    table[4578] = decodeString(-28620, -2560);
    table[4579] = decodeString(-28619, -30816);
    table[4580] = decodeString(-28622, -32714);
    table[4581] = decodeString(-28621, 24931);
    table[4582] = decodeString(-28624, -8429);
    table[4583] = decodeString(-28623, -26839);
    table[4584] = decodeString(-28610, -19707);
    table[4585] = decodeString(-28609, 14299);
    table[4586] = decodeString(-28612, -16416);
    table[4587] = decodeString(-28611, 4142);
    table[4588] = decodeString(-28614, -9278);
    table[4589] = decodeString(-28613, -27132);
    table[4590] = decodeString(-28616, 25766);
    table[4591] = decodeString(-28615, 11222);
    table[4592] = decodeString(-28634, 16861);
    table[4593] = decodeString(-28633, -32040);
    table[4594] = decodeString(-28636, -26531);
    table[4595] = decodeString(-28635, -8168);
    table[4596] = decodeString(-28638, -12861);
    table[4597] = decodeString(-28637, 8702);
    table[4598] = decodeString(-28640, 18633);
    table[4599] = decodeString(-28639, -6764);
    table[4600] = decodeString(-28626, -9780);
    table[4601] = decodeString(-28625, -11569);
    table[4602] = decodeString(-28628, 1627);
    table[4603] = decodeString(-28627, -1207);
    table[4604] = decodeString(-28630, 16135);
    table[4605] = decodeString(-28629, 18221);
    table[4606] = decodeString(-28632, -20492);
    table[4607] = decodeString(-28631, 22732);
    table[4608] = decodeString(-27690, 25471);
    table[4609] = decodeString(-27689, -6112);
    table[4610] = decodeString(-27692, -21921);
    table[4611] = decodeString(-27691, 16583);
    table[4612] = decodeString(-27694, -22197);
    table[4613] = decodeString(-27693, -18033);
    table[4614] = decodeString(-27696, -21801);
    table[4615] = decodeString(-27695, -16223);
    table[4616] = decodeString(-27682, -24470);
    table[4617] = decodeString(-27681, -12261);
    table[4618] = decodeString(-27684, -19321);
    table[4619] = decodeString(-27683, 13861);
    table[4620] = decodeString(-27686, 13518);
    table[4621] = decodeString(-27685, -24314);
    table[4622] = decodeString(-27688, 18359);
    table[4623] = decodeString(-27687, -12330);
    table[4624] = decodeString(-27706, 18504);
    table[4625] = decodeString(-27705, 20250);
    table[4626] = decodeString(-27708, -1831);
    table[4627] = decodeString(-27707, -21572);
    table[4628] = decodeString(-27710, -13322);
    table[4629] = decodeString(-27709, 3359);
    table[4630] = decodeString(-27712, 29894);
    table[4631] = decodeString(-27711, -21190);
    table[4632] = decodeString(-27698, 7525);
    table[4633] = decodeString(-27697, 25558);
    table[4634] = decodeString(-27700, -10149);
    table[4635] = decodeString(-27699, 17369);
    table[4636] = decodeString(-27702, -20181);
    table[4637] = decodeString(-27701, 12399);
    table[4638] = decodeString(-27704, -24526);
    table[4639] = decodeString(-27703, -2594);
    table[4640] = decodeString(-27658, 18412);
    table[4641] = decodeString(-27657, -19617);
    table[4642] = decodeString(-27660, -31301);
    table[4643] = decodeString(-27659, 16864);
    table[4644] = decodeString(-27662, 31299);
    table[4645] = decodeString(-27661, -15842);
    table[4646] = decodeString(-27664, 2733);
    table[4647] = decodeString(-27663, 20723);
    table[4648] = decodeString(-27650, -21747);
    table[4649] = decodeString(-27649, -3732);
    table[4650] = decodeString(-27652, 27809);
    table[4651] = decodeString(-27651, 2037);
    table[4652] = decodeString(-27654, 6851);
    table[4653] = decodeString(-27653, -8458);
    table[4654] = decodeString(-27656, -1209);
    table[4655] = decodeString(-27655, -11230);
    table[4656] = decodeString(-27674, 22295);
    table[4657] = decodeString(-27673, 8371);
    table[4658] = decodeString(-27676, 31892);
    table[4659] = decodeString(-27675, 30222);
    table[4660] = decodeString(-27678, 5477);
    table[4661] = decodeString(-27677, 23588);
    table[4662] = decodeString(-27680, 14800);
    table[4663] = decodeString(-27679, -23333);
    table[4664] = decodeString(-27666, -1941);
    table[4665] = decodeString(-27665, 27734);
    table[4666] = decodeString(-27668, -27370);
    table[4667] = decodeString(-27667, 10855);
    table[4668] = decodeString(-27670, 717);
    table[4669] = decodeString(-27669, -17661);
    table[4670] = decodeString(-27672, -2623);
    table[4671] = decodeString(-27671, -23233);
    table[4672] = decodeString(-27754, 9259);
    table[4673] = decodeString(-27753, 4314);
    table[4674] = decodeString(-27756, 16714);
    table[4675] = decodeString(-27755, 2732);
    table[4676] = decodeString(-27758, -9937);
    table[4677] = decodeString(-27757, -2246);
    table[4678] = decodeString(-27760, 8259);
    table[4679] = decodeString(-27759, -19428);
    table[4680] = decodeString(-27746, 8514);
    table[4681] = decodeString(-27745, 28713);
    table[4682] = decodeString(-27748, 18181);
    table[4683] = decodeString(-27747, 13521);
    table[4684] = decodeString(-27750, -15020);
    table[4685] = decodeString(-27749, -3029);
    table[4686] = decodeString(-27752, 17764);
    table[4687] = decodeString(-27751, 32689);
    table[4688] = decodeString(-27770, 12006);
    table[4689] = decodeString(-27769, -27738);
    table[4690] = decodeString(-27772, -8880);
    table[4691] = decodeString(-27771, 15953);
    table[4692] = decodeString(-27774, 15638);
    table[4693] = decodeString(-27773, 5976);
    table[4694] = decodeString(-27776, -13075);
    table[4695] = decodeString(-27775, 24302);
    table[4696] = decodeString(-27762, 7998);
    table[4697] = decodeString(-27761, -10843);
    table[4698] = decodeString(-27764, -22846);
    table[4699] = decodeString(-27763, -20534);
    table[4700] = decodeString(-27766, -14729);
    table[4701] = decodeString(-27765, -32695);
    table[4702] = decodeString(-27768, -19237);
    table[4703] = decodeString(-27767, -28152);
    table[4704] = decodeString(-27722, -21311);
    table[4705] = decodeString(-27721, -8690);
    table[4706] = decodeString(-27724, 8374);
    table[4707] = decodeString(-27723, -25172);
    table[4708] = decodeString(-27726, 7495);
    table[4709] = decodeString(-27725, 17320);
    table[4710] = decodeString(-27728, 26048);
    table[4711] = decodeString(-27727, -22958);
    table[4712] = decodeString(-27714, -61);
    table[4713] = decodeString(-27713, 19784);
    table[4714] = decodeString(-27716, -23661);
    table[4715] = decodeString(-27715, 19643);
    table[4716] = decodeString(-27718, -18917);
    table[4717] = decodeString(-27717, 9451);
    table[4718] = decodeString(-27720, 7000);
    table[4719] = decodeString(-27719, -998);
    table[4720] = decodeString(-27738, 3512);
    table[4721] = decodeString(-27737, 13319);
    table[4722] = decodeString(-27740, 14304);
    table[4723] = decodeString(-27739, 4502);
    table[4724] = decodeString(-27742, 18581);
    table[4725] = decodeString(-27741, -15373);
    table[4726] = decodeString(-27744, -19473);
    table[4727] = decodeString(-27743, 23399);
    table[4728] = decodeString(-27730, 2979);
    table[4729] = decodeString(-27729, -14796);
    table[4730] = decodeString(-27732, -14376);
    table[4731] = decodeString(-27731, 1446);
    table[4732] = decodeString(-27734, 10330);
    table[4733] = decodeString(-27733, -31537);
    table[4734] = decodeString(-27736, -19685);
    table[4735] = decodeString(-27735, 29501);
    table[4736] = decodeString(-27818, -7308);
    table[4737] = decodeString(-27817, -19237);
    table[4738] = decodeString(-27820, -9504);
    table[4739] = decodeString(-27819, -29845);
    table[4740] = decodeString(-27822, -7253);
    table[4741] = decodeString(-27821, 17137);
    table[4742] = decodeString(-27824, 7738);
    table[4743] = decodeString(-27823, -28708);
    table[4744] = decodeString(-27810, 22299);
    table[4745] = decodeString(-27809, -25254);
    table[4746] = decodeString(-27812, 22726);
    table[4747] = decodeString(-27811, 26811);
    table[4748] = decodeString(-27814, 28546);
    table[4749] = decodeString(-27813, -10740);
    table[4750] = decodeString(-27816, -31800);
    table[4751] = decodeString(-27815, -12631);
    table[4752] = decodeString(-27834, -32247);
    table[4753] = decodeString(-27833, -21649);
    table[4754] = decodeString(-27836, -116);
    table[4755] = decodeString(-27835, 11430);
    table[4756] = decodeString(-27838, -16785);
    table[4757] = decodeString(-27837, -21028);
    table[4758] = decodeString(-27840, 10078);
    table[4759] = decodeString(-27839, -18625);
    table[4760] = decodeString(-27826, 17822);
    table[4761] = decodeString(-27825, -27908);
    table[4762] = decodeString(-27828, 28961);
    table[4763] = decodeString(-27827, 2282);
    table[4764] = decodeString(-27830, 10823);
    table[4765] = decodeString(-27829, 23042);
    table[4766] = decodeString(-27832, -24521);
    table[4767] = decodeString(-27831, -29166);
    table[4768] = decodeString(-27786, 27231);
    table[4769] = decodeString(-27785, -32051);
    table[4770] = decodeString(-27788, 12889);
    table[4771] = decodeString(-27787, 8704);
    table[4772] = decodeString(-27790, 32463);
    table[4773] = decodeString(-27789, -21342);
    table[4774] = decodeString(-27792, 32467);
    table[4775] = decodeString(-27791, 19505);
    table[4776] = decodeString(-27778, -6553);
    table[4777] = decodeString(-27777, -3107);
    table[4778] = decodeString(-27780, 15962);
    table[4779] = decodeString(-27779, 4686);
    table[4780] = decodeString(-27782, 25044);
    table[4781] = decodeString(-27781, -6817);
    table[4782] = decodeString(-27784, 23743);
    table[4783] = decodeString(-27783, 23700);
    table[4784] = decodeString(-27802, 15363);
    table[4785] = decodeString(-27801, -20456);
    table[4786] = decodeString(-27804, 19885);
    table[4787] = decodeString(-27803, -21903);
    table[4788] = decodeString(-27806, -6948);
    table[4789] = decodeString(-27805, -4880);
    table[4790] = decodeString(-27808, 11032);
    table[4791] = decodeString(-27807, -10729);
    table[4792] = decodeString(-27794, 19175);
    table[4793] = decodeString(-27793, -21793);
    table[4794] = decodeString(-27796, 640);
    table[4795] = decodeString(-27795, -25814);
    table[4796] = decodeString(-27798, 3514);
    table[4797] = decodeString(-27797, 8664);
    table[4798] = decodeString(-27800, 19483);
    table[4799] = decodeString(-27799, 18315);
    table[4800] = decodeString(-27882, 21146);
    table[4801] = decodeString(-27881, 2661);
    table[4802] = decodeString(-27884, -28714);
    table[4803] = decodeString(-27883, -16994);
    table[4804] = decodeString(-27886, 25031);
    table[4805] = decodeString(-27885, 3033);
    table[4806] = decodeString(-27888, 21106);
    table[4807] = decodeString(-27887, -6868);
    table[4808] = decodeString(-27874, -14854);
    table[4809] = decodeString(-27873, -4407);
    table[4810] = decodeString(-27876, 6500);
    table[4811] = decodeString(-27875, -1373);
    table[4812] = decodeString(-27878, -624);
    table[4813] = decodeString(-27877, -17951);
    table[4814] = decodeString(-27880, -14767);
    table[4815] = decodeString(-27879, -12412);
    table[4816] = decodeString(-27898, 1980);
    table[4817] = decodeString(-27897, 25211);
    table[4818] = decodeString(-27900, -5075);
    table[4819] = decodeString(-27899, 27588);
    table[4820] = decodeString(-27902, 6795);
    table[4821] = decodeString(-27901, -21328);
    table[4822] = decodeString(-27904, -16913);
    table[4823] = decodeString(-27903, -25267);
    table[4824] = decodeString(-27890, 16682);
    table[4825] = decodeString(-27889, -9621);
    table[4826] = decodeString(-27892, -28049);
    table[4827] = decodeString(-27891, 12361);
    table[4828] = decodeString(-27894, -11236);
    table[4829] = decodeString(-27893, 1752);
    table[4830] = decodeString(-27896, 9237);
    table[4831] = decodeString(-27895, -10651);
    table[4832] = decodeString(-27850, -14158);
    table[4833] = decodeString(-27849, -25995);
    table[4834] = decodeString(-27852, -29258);
    table[4835] = decodeString(-27851, -7935);
    table[4836] = decodeString(-27854, -18207);
    table[4837] = decodeString(-27853, 15773);
    table[4838] = decodeString(-27856, 15346);
    table[4839] = decodeString(-27855, 12809);
    table[4840] = decodeString(-27842, -1770);
    table[4841] = decodeString(-27841, 4452);
    table[4842] = decodeString(-27844, -10327);
    table[4843] = decodeString(-27843, -5864);
    table[4844] = decodeString(-27846, -30109);
    table[4845] = decodeString(-27845, -7060);
    table[4846] = decodeString(-27848, 28461);
    table[4847] = decodeString(-27847, 11608);
    table[4848] = decodeString(-27866, 23579);
    table[4849] = decodeString(-27865, -16130);
    table[4850] = decodeString(-27868, 31225);
    table[4851] = decodeString(-27867, 26215);
    table[4852] = decodeString(-27870, 29369);
    table[4853] = decodeString(-27869, 5503);
    table[4854] = decodeString(-27872, -2984);
    table[4855] = decodeString(-27871, -30713);
    table[4856] = decodeString(-27858, -853);
    table[4857] = decodeString(-27857, -7);
    table[4858] = decodeString(-27860, -26828);
    table[4859] = decodeString(-27859, 29974);
    table[4860] = decodeString(-27862, 9291);
    table[4861] = decodeString(-27861, -5023);
    table[4862] = decodeString(-27864, 19388);
    table[4863] = decodeString(-27863, 2823);
    table[4864] = decodeString(-27946, -12993);
    table[4865] = decodeString(-27945, 7420);
    table[4866] = decodeString(-27948, -2627);
    table[4867] = decodeString(-27947, 21962);
    table[4868] = decodeString(-27950, 25992);
    table[4869] = decodeString(-27949, 25778);
    table[4870] = decodeString(-27952, -18637);
    table[4871] = decodeString(-27951, 29548);
    table[4872] = decodeString(-27938, 5779);
    table[4873] = decodeString(-27937, -8630);
    table[4874] = decodeString(-27940, -23089);
    table[4875] = decodeString(-27939, 11056);
    table[4876] = decodeString(-27942, 18308);
    table[4877] = decodeString(-27941, -13696);
    table[4878] = decodeString(-27944, -27936);
    table[4879] = decodeString(-27943, -2965);
    table[4880] = decodeString(-27962, -30890);
    table[4881] = decodeString(-27961, -30966);
    table[4882] = decodeString(-27964, 22877);
    table[4883] = decodeString(-27963, -2257);
    table[4884] = decodeString(-27966, -28044);
    table[4885] = decodeString(-27965, 22791);
    table[4886] = decodeString(-27968, -25724);
    table[4887] = decodeString(-27967, -15827);
    table[4888] = decodeString(-27954, -13928);
    table[4889] = decodeString(-27953, -26684);
    table[4890] = decodeString(-27956, -6766);
    table[4891] = decodeString(-27955, -29542);
    table[4892] = decodeString(-27958, -5644);
    table[4893] = decodeString(-27957, -7483);
    table[4894] = decodeString(-27960, -29030);
    table[4895] = decodeString(-27959, 5485);
    table[4896] = decodeString(-27914, 23238);
    table[4897] = decodeString(-27913, -1871);
    table[4898] = decodeString(-27916, 4193);
    table[4899] = decodeString(-27915, -20393);
    table[4900] = decodeString(-27918, 17272);
    table[4901] = decodeString(-27917, 385);
    table[4902] = decodeString(-27920, -31879);
    table[4903] = decodeString(-27919, 26338);
    table[4904] = decodeString(-27906, -18582);
    table[4905] = decodeString(-27905, 27402);
    table[4906] = decodeString(-27908, 8634);
    table[4907] = decodeString(-27907, -10659);
    table[4908] = decodeString(-27910, -11187);
    table[4909] = decodeString(-27909, 25626);
    table[4910] = decodeString(-27912, -9226);
    table[4911] = decodeString(-27911, 2597);
    table[4912] = decodeString(-27930, -4476);
    table[4913] = decodeString(-27929, 2329);
    table[4914] = decodeString(-27932, 14055);
    table[4915] = decodeString(-27931, -17245);
    table[4916] = decodeString(-27934, -16355);
    table[4917] = decodeString(-27933, 5623);
    table[4918] = decodeString(-27936, -16020);
    table[4919] = decodeString(-27935, 26772);
    table[4920] = decodeString(-27922, 1841);
    table[4921] = decodeString(-27921, 3239);
    table[4922] = decodeString(-27924, -19352);
    table[4923] = decodeString(-27923, 18527);
    table[4924] = decodeString(-27926, 22085);
    table[4925] = decodeString(-27925, 20729);
    table[4926] = decodeString(-27928, -19895);
    table[4927] = decodeString(-27927, -27038);
    table[4928] = decodeString(-28010, 29874);
    table[4929] = decodeString(-28009, 26400);
    table[4930] = decodeString(-28012, -24169);
    table[4931] = decodeString(-28011, 9437);
    table[4932] = decodeString(-28014, 11970);
    table[4933] = decodeString(-28013, -17986);
    table[4934] = decodeString(-28016, 21032);
    table[4935] = decodeString(-28015, 15162);
    table[4936] = decodeString(-28002, 30143);
    table[4937] = decodeString(-28001, -11899);
    table[4938] = decodeString(-28004, -6087);
    table[4939] = decodeString(-28003, 1482);
    table[4940] = decodeString(-28006, 13412);
    table[4941] = decodeString(-28005, 22501);
    table[4942] = decodeString(-28008, 2014);
    table[4943] = decodeString(-28007, -28021);
    table[4944] = decodeString(-28026, 17434);
    table[4945] = decodeString(-28025, 6110);
    table[4946] = decodeString(-28028, 18448);
    table[4947] = decodeString(-28027, -6374);
    table[4948] = decodeString(-28030, -5663);
    table[4949] = decodeString(-28029, 14398);
    table[4950] = decodeString(-28032, 2474);
    table[4951] = decodeString(-28031, 3698);
    table[4952] = decodeString(-28018, 22674);
    table[4953] = decodeString(-28017, 32608);
    table[4954] = decodeString(-28020, -19353);
    table[4955] = decodeString(-28019, -24861);
    table[4956] = decodeString(-28022, -9333);
    table[4957] = decodeString(-28021, 20888);
    table[4958] = decodeString(-28024, -12163);
    table[4959] = decodeString(-28023, -29028);
    table[4960] = decodeString(-27978, 7943);
    table[4961] = decodeString(-27977, 26696);
    table[4962] = decodeString(-27980, 9983);
    table[4963] = decodeString(-27979, 15852);
    table[4964] = decodeString(-27982, 12183);
    table[4965] = decodeString(-27981, -1194);
    table[4966] = decodeString(-27984, 25778);
    table[4967] = decodeString(-27983, -1332);
    table[4968] = decodeString(-27970, -25559);
    table[4969] = decodeString(-27969, -2631);
    table[4970] = decodeString(-27972, -19804);
    table[4971] = decodeString(-27971, -22783);
    table[4972] = decodeString(-27974, 12142);
    table[4973] = decodeString(-27973, -6557);
    table[4974] = decodeString(-27976, 2953);
    table[4975] = decodeString(-27975, -9040);
    table[4976] = decodeString(-27994, -15515);
    table[4977] = decodeString(-27993, -22485);
    table[4978] = decodeString(-27996, -12717);
    table[4979] = decodeString(-27995, -6375);
    table[4980] = decodeString(-27998, -6230);
    table[4981] = decodeString(-27997, -13437);
    table[4982] = decodeString(-28000, 14460);
    table[4983] = decodeString(-27999, 14470);
    table[4984] = decodeString(-27986, 5705);
    table[4985] = decodeString(-27985, -17459);
    table[4986] = decodeString(-27988, -309);
    table[4987] = decodeString(-27987, 28900);
    table[4988] = decodeString(-27990, 10166);
    table[4989] = decodeString(-27989, -18822);
    table[4990] = decodeString(-27992, 8954);
    table[4991] = decodeString(-27991, -32436);
    table[4992] = decodeString(-28074, -5930);
    table[4993] = decodeString(-28073, -31247);
    table[4994] = decodeString(-28076, 28590);
    table[4995] = decodeString(-28075, -24976);
    table[4996] = decodeString(-28078, -22671);
    table[4997] = decodeString(-28077, -13367);
    table[4998] = decodeString(-28080, 16215);
    table[4999] = decodeString(-28079, 2793);
    table[5000] = decodeString(-28066, 17563);
    table[5001] = decodeString(-28065, 13637);
    table[5002] = decodeString(-28068, -29555);
    table[5003] = decodeString(-28067, 30088);
    table[5004] = decodeString(-28070, -14573);
    table[5005] = decodeString(-28069, -13066);
    table[5006] = decodeString(-28072, -19616);
    table[5007] = decodeString(-28071, 14735);
    table[5008] = decodeString(-28090, 6071);
    table[5009] = decodeString(-28089, 2543);
    table[5010] = decodeString(-28092, 20911);
    table[5011] = decodeString(-28091, -8361);
    table[5012] = decodeString(-28094, -29786);
    table[5013] = decodeString(-28093, -26750);
    table[5014] = decodeString(-28096, 510);
    table[5015] = decodeString(-28095, -26175);
    table[5016] = decodeString(-28082, -2726);
    table[5017] = decodeString(-28081, -9166);
    table[5018] = decodeString(-28084, -25418);
    table[5019] = decodeString(-28083, 21629);
    table[5020] = decodeString(-28086, 14304);
    table[5021] = decodeString(-28085, 1876);
    table[5022] = decodeString(-28088, 11172);
    table[5023] = decodeString(-28087, -31633);
    table[5024] = decodeString(-28042, 2116);
    table[5025] = decodeString(-28041, 3770);
    table[5026] = decodeString(-28044, -11617);
    table[5027] = decodeString(-28043, -23426);
    table[5028] = decodeString(-28046, -8711);
    table[5029] = decodeString(-28045, 9219);
    table[5030] = decodeString(-28048, -13438);
    table[5031] = decodeString(-28047, 11688);
    table[5032] = decodeString(-28034, -13927);
    table[5033] = decodeString(-28033, -636);
    table[5034] = decodeString(-28036, -14325);
    table[5035] = decodeString(-28035, -15699);
    table[5036] = decodeString(-28038, -11837);
    table[5037] = decodeString(-28037, -299);
    table[5038] = decodeString(-28040, 12116);
    table[5039] = decodeString(-28039, 20443);
    table[5040] = decodeString(-28058, 29391);
    table[5041] = decodeString(-28057, 15556);
    table[5042] = decodeString(-28060, -9241);
    table[5043] = decodeString(-28059, -4353);
    table[5044] = decodeString(-28062, -8397);
    table[5045] = decodeString(-28061, 2743);
    table[5046] = decodeString(-28064, 13817);
    table[5047] = decodeString(-28063, 10237);
    table[5048] = decodeString(-28050, -9644);
    table[5049] = decodeString(-28049, 10009);
    table[5050] = decodeString(-28052, -31026);
    table[5051] = decodeString(-28051, 9755);
    table[5052] = decodeString(-28054, -21720);
    table[5053] = decodeString(-28053, -23759);
    table[5054] = decodeString(-28056, -24553);
    table[5055] = decodeString(-28055, -3448);
    table[5056] = decodeString(-28138, -24965);
    table[5057] = decodeString(-28137, 4470);
    table[5058] = decodeString(-28140, 3774);
    table[5059] = decodeString(-28139, 963);
    table[5060] = decodeString(-28142, -3748);
    table[5061] = decodeString(-28141, -14568);
    table[5062] = decodeString(-28144, -3439);
    table[5063] = decodeString(-28143, -12584);
    table[5064] = decodeString(-28130, -30808);
    table[5065] = decodeString(-28129, -3202);
    table[5066] = decodeString(-28132, -3829);
    table[5067] = decodeString(-28131, -27255);
    table[5068] = decodeString(-28134, -4294);
    table[5069] = decodeString(-28133, -4852);
    table[5070] = decodeString(-28136, -27640);
    table[5071] = decodeString(-28135, 7368);
    table[5072] = decodeString(-28154, 11092);
    table[5073] = decodeString(-28153, 14815);
    table[5074] = decodeString(-28156, 25788);
    table[5075] = decodeString(-28155, -1859);
    table[5076] = decodeString(-28158, 20789);
    table[5077] = decodeString(-28157, -7338);
    table[5078] = decodeString(-28160, 980);
    table[5079] = decodeString(-28159, -2862);
    table[5080] = decodeString(-28146, -739);
    table[5081] = decodeString(-28145, 31134);
    table[5082] = decodeString(-28148, -17549);
    table[5083] = decodeString(-28147, -23919);
    table[5084] = decodeString(-28150, -27157);
    table[5085] = decodeString(-28149, -28316);
    table[5086] = decodeString(-28152, 6121);
    table[5087] = decodeString(-28151, -26044);
    table[5088] = decodeString(-28106, -13146);
    table[5089] = decodeString(-28105, -27542);
    table[5090] = decodeString(-28108, -7945);
    table[5091] = decodeString(-28107, 10175);
    table[5092] = decodeString(-28110, 13760);
    table[5093] = decodeString(-28109, -1874);
    table[5094] = decodeString(-28112, -16934);
    table[5095] = decodeString(-28111, -2731);
    table[5096] = decodeString(-28098, 19107);
    table[5097] = decodeString(-28097, 3108);
    table[5098] = decodeString(-28100, -20658);
    table[5099] = decodeString(-28099, -9227);
    table[5100] = decodeString(-28102, 25346);
    table[5101] = decodeString(-28101, 3867);
    table[5102] = decodeString(-28104, -22053);
    table[5103] = decodeString(-28103, -24745);
    table[5104] = decodeString(-28122, -9906);
    table[5105] = decodeString(-28121, 16872);
    table[5106] = decodeString(-28124, 11654);
    table[5107] = decodeString(-28123, 11601);
    table[5108] = decodeString(-28126, 9667);
    table[5109] = decodeString(-28125, 25414);
    table[5110] = decodeString(-28128, -6820);
    table[5111] = decodeString(-28127, -15113);
    table[5112] = decodeString(-28114, 25518);
    table[5113] = decodeString(-28113, -9211);
    table[5114] = decodeString(-28116, -23754);
    table[5115] = decodeString(-28115, -20229);
    table[5116] = decodeString(-28118, 32613);
    table[5117] = decodeString(-28117, -368);
    table[5118] = decodeString(-28120, 12711);
    table[5119] = decodeString(-28119, 2419);
    table[5120] = decodeString(-27178, 28888);
    table[5121] = decodeString(-27177, -31780);
    table[5122] = decodeString(-27180, 23178);
    table[5123] = decodeString(-27179, 21139);
    table[5124] = decodeString(-27182, 912);
    table[5125] = decodeString(-27181, -10818);
    table[5126] = decodeString(-27184, -496);
    table[5127] = decodeString(-27183, -24158);
    table[5128] = decodeString(-27170, 28639);
    table[5129] = decodeString(-27169, 10231);
    table[5130] = decodeString(-27172, -10540);
    table[5131] = decodeString(-27171, 3843);
    table[5132] = decodeString(-27174, -4866);
    table[5133] = decodeString(-27173, -570);
    table[5134] = decodeString(-27176, -8);
    table[5135] = decodeString(-27175, 8984);
    table[5136] = decodeString(-27194, 26514);
    table[5137] = decodeString(-27193, 28872);
    table[5138] = decodeString(-27196, 26757);
    table[5139] = decodeString(-27195, -28086);
    table[5140] = decodeString(-27198, -28113);
    table[5141] = decodeString(-27197, 7626);
    table[5142] = decodeString(-27200, -8405);
    table[5143] = decodeString(-27199, -7465);
    table[5144] = decodeString(-27186, 9179);
    table[5145] = decodeString(-27185, 20760);
    table[5146] = decodeString(-27188, 14549);
    table[5147] = decodeString(-27187, -2640);
    table[5148] = decodeString(-27190, 16285);
    table[5149] = decodeString(-27189, 17370);
    table[5150] = decodeString(-27192, -19611);
    table[5151] = decodeString(-27191, -8100);
    table[5152] = decodeString(-27146, -594);
    table[5153] = decodeString(-27145, -12781);
    table[5154] = decodeString(-27148, -14836);
    table[5155] = decodeString(-27147, 2550);
    table[5156] = decodeString(-27150, -25171);
    table[5157] = decodeString(-27149, 18164);
    table[5158] = decodeString(-27152, 8382);
    table[5159] = decodeString(-27151, 19618);
    table[5160] = decodeString(-27138, 30657);
    table[5161] = decodeString(-27137, 22616);
    table[5162] = decodeString(-27140, 25638);
    table[5163] = decodeString(-27139, 9928);
    table[5164] = decodeString(-27142, -25653);
    table[5165] = decodeString(-27141, 26543);
    table[5166] = decodeString(-27144, 27336);
    table[5167] = decodeString(-27143, -16602);
    table[5168] = decodeString(-27162, 751);
    table[5169] = decodeString(-27161, -21779);
    table[5170] = decodeString(-27164, -27969);
    table[5171] = decodeString(-27163, -22607);
    table[5172] = decodeString(-27166, -31834);
    table[5173] = decodeString(-27165, 1673);
    table[5174] = decodeString(-27168, 30690);
    table[5175] = decodeString(-27167, -26944);
    table[5176] = decodeString(-27154, -30726);
    table[5177] = decodeString(-27153, -15203);
    table[5178] = decodeString(-27156, -4626);
    table[5179] = decodeString(-27155, -18821);
    table[5180] = decodeString(-27158, 15321);
    table[5181] = decodeString(-27157, -8955);
    table[5182] = decodeString(-27160, -22204);
    table[5183] = decodeString(-27159, 20014);
    table[5184] = decodeString(-27242, 29715);
    table[5185] = decodeString(-27241, 9938);
    table[5186] = decodeString(-27244, -8279);
    table[5187] = decodeString(-27243, 12282);
    table[5188] = decodeString(-27246, -27067);
    table[5189] = decodeString(-27245, 21879);
    table[5190] = decodeString(-27248, 31317);
    table[5191] = decodeString(-27247, -31625);
    table[5192] = decodeString(-27234, -65);
    table[5193] = decodeString(-27233, 27679);
    table[5194] = decodeString(-27236, 24729);
    table[5195] = decodeString(-27235, -26038);
    table[5196] = decodeString(-27238, -20899);
    table[5197] = decodeString(-27237, 25951);
    table[5198] = decodeString(-27240, 5882);
    table[5199] = decodeString(-27239, -18680);
    table[5200] = decodeString(-27258, -19193);
    table[5201] = decodeString(-27257, -30331);
    table[5202] = decodeString(-27260, -2531);
    table[5203] = decodeString(-27259, 27965);
    table[5204] = decodeString(-27262, 28911);
    table[5205] = decodeString(-27261, -19788);
    table[5206] = decodeString(-27264, -31715);
    table[5207] = decodeString(-27263, -31484);
    table[5208] = decodeString(-27250, -421);
    table[5209] = decodeString(-27249, -18798);
    table[5210] = decodeString(-27252, 20871);
    table[5211] = decodeString(-27251, -9201);
    table[5212] = decodeString(-27254, 24498);
    table[5213] = decodeString(-27253, -21262);
    table[5214] = decodeString(-27256, -17580);
    table[5215] = decodeString(-27255, 11048);
    table[5216] = decodeString(-27210, -15022);
    table[5217] = decodeString(-27209, 19583);
    table[5218] = decodeString(-27212, -18911);
    table[5219] = decodeString(-27211, 20972);
    table[5220] = decodeString(-27214, -21483);
    table[5221] = decodeString(-27213, -1259);
    table[5222] = decodeString(-27216, -16561);
    table[5223] = decodeString(-27215, 32588);
    table[5224] = decodeString(-27202, 23288);
    table[5225] = decodeString(-27201, -28590);
    table[5226] = decodeString(-27204, 177);
    table[5227] = decodeString(-27203, -274);
    table[5228] = decodeString(-27206, -12848);
    table[5229] = decodeString(-27205, 18878);
    table[5230] = decodeString(-27208, 1010);
    table[5231] = decodeString(-27207, -12160);
    table[5232] = decodeString(-27226, -31816);
    table[5233] = decodeString(-27225, -3749);
    table[5234] = decodeString(-27228, -30238);
    table[5235] = decodeString(-27227, 4889);
    table[5236] = decodeString(-27230, 16183);
    table[5237] = decodeString(-27229, -18086);
    table[5238] = decodeString(-27232, 24555);
    table[5239] = decodeString(-27231, 8226);
    table[5240] = decodeString(-27218, -19606);
    table[5241] = decodeString(-27217, 15550);
    table[5242] = decodeString(-27220, 6367);
    table[5243] = decodeString(-27219, -5312);
    table[5244] = decodeString(-27222, -8450);
    table[5245] = decodeString(-27221, -29870);
    table[5246] = decodeString(-27224, -29350);
    table[5247] = decodeString(-27223, 9132);
    table[5248] = decodeString(-27306, -29521);
    table[5249] = decodeString(-27305, -5178);
    table[5250] = decodeString(-27308, 29614);
    table[5251] = decodeString(-27307, 19111);
    table[5252] = decodeString(-27310, -11567);
    table[5253] = decodeString(-27309, 32038);
    table[5254] = decodeString(-27312, 25931);
    table[5255] = decodeString(-27311, 12714);
    table[5256] = decodeString(-27298, 8914);
    table[5257] = decodeString(-27297, 21545);
    table[5258] = decodeString(-27300, -16218);
    table[5259] = decodeString(-27299, -17140);
    table[5260] = decodeString(-27302, -31866);
    table[5261] = decodeString(-27301, 21103);
    table[5262] = decodeString(-27304, 9436);
    table[5263] = decodeString(-27303, -8803);
    table[5264] = decodeString(-27322, 12841);
    table[5265] = decodeString(-27321, -15392);
    table[5266] = decodeString(-27324, -19966);
    table[5267] = decodeString(-27323, -21068);
    table[5268] = decodeString(-27326, 5564);
    table[5269] = decodeString(-27325, -5755);
    table[5270] = decodeString(-27328, -25687);
    table[5271] = decodeString(-27327, 8448);
    table[5272] = decodeString(-27314, -23752);
    table[5273] = decodeString(-27313, 23957);
    table[5274] = decodeString(-27316, -7664);
    table[5275] = decodeString(-27315, 25044);
    table[5276] = decodeString(-27318, 30261);
    table[5277] = decodeString(-27317, -22475);
    table[5278] = decodeString(-27320, 14790);
    table[5279] = decodeString(-27319, 27910);
    table[5280] = decodeString(-27274, 3870);
    table[5281] = decodeString(-27273, -7505);
    table[5282] = decodeString(-27276, -14994);
    table[5283] = decodeString(-27275, -11358);
    table[5284] = decodeString(-27278, 19113);
    table[5285] = decodeString(-27277, 16052);
    table[5286] = decodeString(-27280, 31898);
    table[5287] = decodeString(-27279, -24050);
    table[5288] = decodeString(-27266, -29876);
    table[5289] = decodeString(-27265, -27111);
    table[5290] = decodeString(-27268, 12406);
    table[5291] = decodeString(-27267, -32441);
    table[5292] = decodeString(-27270, -20923);
    table[5293] = decodeString(-27269, -25743);
    table[5294] = decodeString(-27272, 10615);
    table[5295] = decodeString(-27271, -13264);
    table[5296] = decodeString(-27290, -25505);
    table[5297] = decodeString(-27289, -378);
    table[5298] = decodeString(-27292, -23277);
    table[5299] = decodeString(-27291, 8139);
    table[5300] = decodeString(-27294, -21745);
    table[5301] = decodeString(-27293, -21875);
    table[5302] = decodeString(-27296, -7128);
    table[5303] = decodeString(-27295, -9990);
    table[5304] = decodeString(-27282, -25837);
    table[5305] = decodeString(-27281, -1358);
    table[5306] = decodeString(-27284, -20393);
    table[5307] = decodeString(-27283, -16159);
    table[5308] = decodeString(-27286, 23172);
    table[5309] = decodeString(-27285, 10708);
    table[5310] = decodeString(-27288, 6892);
    table[5311] = decodeString(-27287, 11965);
    table[5312] = decodeString(-27370, -3913);
    table[5313] = decodeString(-27369, 26511);
    table[5314] = decodeString(-27372, -27843);
    table[5315] = decodeString(-27371, -7668);
    table[5316] = decodeString(-27374, 7204);
    table[5317] = decodeString(-27373, 4674);
    table[5318] = decodeString(-27376, -22035);
    table[5319] = decodeString(-27375, -26421);
    table[5320] = decodeString(-27362, 8902);
    table[5321] = decodeString(-27361, -10978);
    table[5322] = decodeString(-27364, 4449);
    table[5323] = decodeString(-27363, 16479);
    table[5324] = decodeString(-27366, -26900);
    table[5325] = decodeString(-27365, 28455);
    table[5326] = decodeString(-27368, 7571);
    table[5327] = decodeString(-27367, -3408);
    table[5328] = decodeString(-27386, -21121);
    table[5329] = decodeString(-27385, 29401);
    table[5330] = decodeString(-27388, -18635);
    table[5331] = decodeString(-27387, -31760);
    table[5332] = decodeString(-27390, 10450);
    table[5333] = decodeString(-27389, -10792);
    table[5334] = decodeString(-27392, 1754);
    table[5335] = decodeString(-27391, 13729);
    table[5336] = decodeString(-27378, 25644);
    table[5337] = decodeString(-27377, -16048);
    table[5338] = decodeString(-27380, -10275);
    table[5339] = decodeString(-27379, -8065);
    table[5340] = decodeString(-27382, 1992);
    table[5341] = decodeString(-27381, 22262);
    table[5342] = decodeString(-27384, 24855);
    table[5343] = decodeString(-27383, -2285);
    table[5344] = decodeString(-27338, 18853);
    table[5345] = decodeString(-27337, -22413);
    table[5346] = decodeString(-27340, -30641);
    table[5347] = decodeString(-27339, -7793);
    table[5348] = decodeString(-27342, 26834);
    table[5349] = decodeString(-27341, 7452);
    table[5350] = decodeString(-27344, -9017);
    table[5351] = decodeString(-27343, 28712);
    table[5352] = decodeString(-27330, 27551);
    table[5353] = decodeString(-27329, 14820);
    table[5354] = decodeString(-27332, 7682);
    table[5355] = decodeString(-27331, 31322);
    table[5356] = decodeString(-27334, -7925);
    table[5357] = decodeString(-27333, -30924);
    table[5358] = decodeString(-27336, -13437);
    table[5359] = decodeString(-27335, 16086);
    table[5360] = decodeString(-27354, -21407);
    table[5361] = decodeString(-27353, 22605);
    table[5362] = decodeString(-27356, 8554);
    table[5363] = decodeString(-27355, 24273);
    table[5364] = decodeString(-27358, 16830);
    table[5365] = decodeString(-27357, -29272);
    table[5366] = decodeString(-27360, 20590);
    table[5367] = decodeString(-27359, 21774);
    table[5368] = decodeString(-27346, -22271);
    table[5369] = decodeString(-27345, -16271);
    table[5370] = decodeString(-27348, 21984);
    table[5371] = decodeString(-27347, -23852);
    table[5372] = decodeString(-27350, -25085);
    table[5373] = decodeString(-27349, 19389);
    table[5374] = decodeString(-27352, -26506);
    table[5375] = decodeString(-27351, 25773);
    table[5376] = decodeString(-27434, -17430);
    table[5377] = decodeString(-27433, 15720);
    table[5378] = decodeString(-27436, -31560);
    table[5379] = decodeString(-27435, 11368);
    table[5380] = decodeString(-27438, -28445);
    table[5381] = decodeString(-27437, -28546);
    table[5382] = decodeString(-27440, 7150);
    table[5383] = decodeString(-27439, 20674);
    table[5384] = decodeString(-27426, 11404);
    table[5385] = decodeString(-27425, -21284);
    table[5386] = decodeString(-27428, -10899);
    table[5387] = decodeString(-27427, 29855);
    table[5388] = decodeString(-27430, 6681);
    table[5389] = decodeString(-27429, -4844);
    table[5390] = decodeString(-27432, -23843);
    table[5391] = decodeString(-27431, 22593);
    table[5392] = decodeString(-27450, -22468);
    table[5393] = decodeString(-27449, 76);
    table[5394] = decodeString(-27452, -26422);
    table[5395] = decodeString(-27451, -25757);
    table[5396] = decodeString(-27454, 7785);
    table[5397] = decodeString(-27453, -840);
    table[5398] = decodeString(-27456, 15284);
    table[5399] = decodeString(-27455, -1781);
    table[5400] = decodeString(-27442, -6697);
    table[5401] = decodeString(-27441, -19016);
    table[5402] = decodeString(-27444, 17916);
    table[5403] = decodeString(-27443, 20954);
    table[5404] = decodeString(-27446, 16620);
    table[5405] = decodeString(-27445, -24180);
    table[5406] = decodeString(-27448, 31607);
    table[5407] = decodeString(-27447, 25794);
    table[5408] = decodeString(-27402, -20371);
    table[5409] = decodeString(-27401, -21828);
    table[5410] = decodeString(-27404, -30358);
    table[5411] = decodeString(-27403, -21846);
    table[5412] = decodeString(-27406, -30255);
    table[5413] = decodeString(-27405, 18338);
    table[5414] = decodeString(-27408, -19612);
    table[5415] = decodeString(-27407, 14571);
    table[5416] = decodeString(-27394, 21889);
    table[5417] = decodeString(-27393, -8097);
    table[5418] = decodeString(-27396, -1273);
    table[5419] = decodeString(-27395, 24044);
    table[5420] = decodeString(-27398, -7108);
    table[5421] = decodeString(-27397, 27962);
    table[5422] = decodeString(-27400, -8789);
    table[5423] = decodeString(-27399, 30668);
    table[5424] = decodeString(-27418, 11936);
    table[5425] = decodeString(-27417, -7805);
    table[5426] = decodeString(-27420, 3532);
    table[5427] = decodeString(-27419, 20143);
    table[5428] = decodeString(-27422, 4579);
    table[5429] = decodeString(-27421, 11285);
    table[5430] = decodeString(-27424, -22518);
    table[5431] = decodeString(-27423, 12679);
    table[5432] = decodeString(-27410, -32686);
    table[5433] = decodeString(-27409, 20025);
    table[5434] = decodeString(-27412, 12371);
    table[5435] = decodeString(-27411, -16949);
    table[5436] = decodeString(-27414, 2047);
    table[5437] = decodeString(-27413, 13294);
    table[5438] = decodeString(-27416, 6481);
    table[5439] = decodeString(-27415, -30854);
    table[5440] = decodeString(-27498, -20457);
    table[5441] = decodeString(-27497, 20938);
    table[5442] = decodeString(-27500, 20193);
    table[5443] = decodeString(-27499, -10020);
    table[5444] = decodeString(-27502, 5392);
    table[5445] = decodeString(-27501, 11144);
    table[5446] = decodeString(-27504, 31052);
    table[5447] = decodeString(-27503, 31052);
    table[5448] = decodeString(-27490, 24079);
    table[5449] = decodeString(-27489, 17826);
    table[5450] = decodeString(-27492, 17547);
    table[5451] = decodeString(-27491, 751);
    table[5452] = decodeString(-27494, -28781);
    table[5453] = decodeString(-27493, -4844);
    table[5454] = decodeString(-27496, 16151);
    table[5455] = decodeString(-27495, -21428);
    table[5456] = decodeString(-27514, 21971);
    table[5457] = decodeString(-27513, 5302);
    table[5458] = decodeString(-27516, -28214);
    table[5459] = decodeString(-27515, -6617);
    table[5460] = decodeString(-27518, 17481);
    table[5461] = decodeString(-27517, 22854);
    table[5462] = decodeString(-27520, 8908);
    table[5463] = decodeString(-27519, 16429);
    table[5464] = decodeString(-27506, 31150);
    table[5465] = decodeString(-27505, -4154);
    table[5466] = decodeString(-27508, -19961);
    table[5467] = decodeString(-27507, 15245);
    table[5468] = decodeString(-27510, -10881);
    table[5469] = decodeString(-27509, 8651);
    table[5470] = decodeString(-27512, 19191);
    table[5471] = decodeString(-27511, -24964);
    table[5472] = decodeString(-27466, -25649);
    table[5473] = decodeString(-27465, 26805);
    table[5474] = decodeString(-27468, 8730);
    table[5475] = decodeString(-27467, -1844);
    table[5476] = decodeString(-27470, -2153);
    table[5477] = decodeString(-27469, 12907);
    table[5478] = decodeString(-27472, 23098);
    table[5479] = decodeString(-27471, 21196);
    table[5480] = decodeString(-27458, -27710);
    table[5481] = decodeString(-27457, -12651);
    table[5482] = decodeString(-27460, -15420);
    table[5483] = decodeString(-27459, 30153);
    table[5484] = decodeString(-27462, -19862);
    table[5485] = decodeString(-27461, -14831);
    table[5486] = decodeString(-27464, -12011);
    table[5487] = decodeString(-27463, 1595);
    table[5488] = decodeString(-27482, -3269);
    table[5489] = decodeString(-27481, 25109);
    table[5490] = decodeString(-27484, 18563);
    table[5491] = decodeString(-27483, -23229);
    table[5492] = decodeString(-27486, 22094);
    table[5493] = decodeString(-27485, 16540);
    table[5494] = decodeString(-27488, 10977);
    table[5495] = decodeString(-27487, -20675);
    table[5496] = decodeString(-27474, -8778);
    table[5497] = decodeString(-27473, 25140);
    table[5498] = decodeString(-27476, -23502);
    table[5499] = decodeString(-27475, 8311);
    table[5500] = decodeString(-27478, -4313);
    table[5501] = decodeString(-27477, 3284);
    table[5502] = decodeString(-27480, 15383);
    table[5503] = decodeString(-27479, -12023);
    table[5504] = decodeString(-27562, -11930);
    table[5505] = decodeString(-27561, 2124);
    table[5506] = decodeString(-27564, -6233);
    table[5507] = decodeString(-27563, -6927);
    table[5508] = decodeString(-27566, 7803);
    table[5509] = decodeString(-27565, -3140);
    table[5510] = decodeString(-27568, 20698);
    table[5511] = decodeString(-27567, 30283);
    table[5512] = decodeString(-27554, 24419);
    table[5513] = decodeString(-27553, 27744);
    table[5514] = decodeString(-27556, -7457);
    table[5515] = decodeString(-27555, 4590);
    table[5516] = decodeString(-27558, -9836);
    table[5517] = decodeString(-27557, 11446);
    table[5518] = decodeString(-27560, -10924);
    table[5519] = decodeString(-27559, 15833);
    table[5520] = decodeString(-27578, 8757);
    table[5521] = decodeString(-27577, -4044);
    table[5522] = decodeString(-27580, -11496);
    table[5523] = decodeString(-27579, 20034);
    table[5524] = decodeString(-27582, 7383);
    table[5525] = decodeString(-27581, -7208);
    table[5526] = decodeString(-27584, -3162);
    table[5527] = decodeString(-27583, 10263);
    table[5528] = decodeString(-27570, 10667);
    table[5529] = decodeString(-27569, -23899);
    table[5530] = decodeString(-27572, -3427);
    table[5531] = decodeString(-27571, 6429);
    table[5532] = decodeString(-27574, 24766);
    table[5533] = decodeString(-27573, -26069);
    table[5534] = decodeString(-27576, 23413);
    table[5535] = decodeString(-27575, 17568);
    table[5536] = decodeString(-27530, 31906);
    table[5537] = decodeString(-27529, -7808);
    table[5538] = decodeString(-27532, -29648);
    table[5539] = decodeString(-27531, 19806);
    table[5540] = decodeString(-27534, 9162);
    table[5541] = decodeString(-27533, -7989);
    table[5542] = decodeString(-27536, -1477);
    table[5543] = decodeString(-27535, -17768);
    table[5544] = decodeString(-27522, 8411);
    table[5545] = decodeString(-27521, -4519);
    table[5546] = decodeString(-27524, 4982);
    table[5547] = decodeString(-27523, 13245);
    table[5548] = decodeString(-27526, 25572);
    table[5549] = decodeString(-27525, -31848);
    table[5550] = decodeString(-27528, 30178);
    table[5551] = decodeString(-27527, -8999);
    table[5552] = decodeString(-27546, -30827);
    table[5553] = decodeString(-27545, 24189);
    table[5554] = decodeString(-27548, 6771);
    table[5555] = decodeString(-27547, -25666);
    table[5556] = decodeString(-27550, 24737);
    table[5557] = decodeString(-27549, -4479);
    table[5558] = decodeString(-27552, -17796);
    table[5559] = decodeString(-27551, 32532);
    table[5560] = decodeString(-27538, -16577);
    table[5561] = decodeString(-27537, -26136);
    table[5562] = decodeString(-27540, 17518);
    table[5563] = decodeString(-27539, 14066);
    table[5564] = decodeString(-27542, 32253);
    table[5565] = decodeString(-27541, 6329);
    table[5566] = decodeString(-27544, -19616);
    table[5567] = decodeString(-27543, 26200);
    table[5568] = decodeString(-27626, 27369);
    table[5569] = decodeString(-27625, 27217);
    table[5570] = decodeString(-27628, 11316);
    table[5571] = decodeString(-27627, 6969);
    table[5572] = decodeString(-27630, 27793);
    table[5573] = decodeString(-27629, 22713);
    table[5574] = decodeString(-27632, 1581);
    table[5575] = decodeString(-27631, -22713);
    table[5576] = decodeString(-27618, -16152);
    table[5577] = decodeString(-27617, 1233);
    table[5578] = decodeString(-27620, 28925);
    table[5579] = decodeString(-27619, 25955);
    table[5580] = decodeString(-27622, -26574);
    table[5581] = decodeString(-27621, 22643);
    table[5582] = decodeString(-27624, -12509);
    table[5583] = decodeString(-27623, 28337);
    table[5584] = decodeString(-27642, 12380);
    table[5585] = decodeString(-27641, -39);
    table[5586] = decodeString(-27644, 17100);
    table[5587] = decodeString(-27643, -3269);
    table[5588] = decodeString(-27646, -26385);
    table[5589] = decodeString(-27645, -28103);
    table[5590] = decodeString(-27648, 18461);
    table[5591] = decodeString(-27647, -7804);
    table[5592] = decodeString(-27634, 2784);
    table[5593] = decodeString(-27633, -6454);
    table[5594] = decodeString(-27636, 31218);
    table[5595] = decodeString(-27635, 12901);
    table[5596] = decodeString(-27638, 32545);
    table[5597] = decodeString(-27637, -30356);
    table[5598] = decodeString(-27640, -16364);
    table[5599] = decodeString(-27639, -627);
    table[5600] = decodeString(-27594, 17925);
    table[5601] = decodeString(-27593, -22489);
    table[5602] = decodeString(-27596, 3097);
    table[5603] = decodeString(-27595, 20615);
    table[5604] = decodeString(-27598, -25919);
    table[5605] = decodeString(-27597, 18803);
    table[5606] = decodeString(-27600, -30254);
    table[5607] = decodeString(-27599, -8058);
    table[5608] = decodeString(-27586, -13980);
    table[5609] = decodeString(-27585, -16262);
    table[5610] = decodeString(-27588, 6827);
    table[5611] = decodeString(-27587, -8061);
    table[5612] = decodeString(-27590, -13350);
    table[5613] = decodeString(-27589, -11201);
    table[5614] = decodeString(-27592, -22722);
    table[5615] = decodeString(-27591, 16863);
    table[5616] = decodeString(-27610, -28105);
    table[5617] = decodeString(-27609, 17194);
    table[5618] = decodeString(-27612, -9911);
    table[5619] = decodeString(-27611, 262);
    table[5620] = decodeString(-27614, 29003);
    table[5621] = decodeString(-27613, -27493);
    table[5622] = decodeString(-27616, 17416);
    table[5623] = decodeString(-27615, -17591);
    table[5624] = decodeString(-27602, 8557);
    table[5625] = decodeString(-27601, -30834);
    table[5626] = decodeString(-27604, 6170);
    table[5627] = decodeString(-27603, 29233);
    table[5628] = decodeString(-27606, -5550);
    table[5629] = decodeString(-27605, -2196);
    table[5630] = decodeString(-27608, -13012);
    table[5631] = decodeString(-27607, 8810);
    table[5632] = decodeString(-26666, 16236);
    table[5633] = decodeString(-26665, 32220);
    table[5634] = decodeString(-26668, 23054);
    table[5635] = decodeString(-26667, 6969);
    table[5636] = decodeString(-26670, -19892);
    table[5637] = decodeString(-26669, -29902);
    table[5638] = decodeString(-26672, -14844);
    table[5639] = decodeString(-26671, -10746);
    table[5640] = decodeString(-26658, -30529);
    table[5641] = decodeString(-26657, 13274);
    table[5642] = decodeString(-26660, -22674);
    table[5643] = decodeString(-26659, -11850);
    table[5644] = decodeString(-26662, 14125);
    table[5645] = decodeString(-26661, 31133);
    table[5646] = decodeString(-26664, -7924);
    table[5647] = decodeString(-26663, -29370);
    table[5648] = decodeString(-26682, -1328);
    table[5649] = decodeString(-26681, -14276);
    table[5650] = decodeString(-26684, -9094);
    table[5651] = decodeString(-26683, 2594);
    table[5652] = decodeString(-26686, -32496);
    table[5653] = decodeString(-26685, 32389);
    table[5654] = decodeString(-26688, -30896);
    table[5655] = decodeString(-26687, 13069);
    table[5656] = decodeString(-26674, 28798);
    table[5657] = decodeString(-26673, 15981);
    table[5658] = decodeString(-26676, -20046);
    table[5659] = decodeString(-26675, -28343);
    table[5660] = decodeString(-26678, -16504);
    table[5661] = decodeString(-26677, -14196);
    table[5662] = decodeString(-26680, -6141);
    table[5663] = decodeString(-26679, -6741);
    table[5664] = decodeString(-26634, 18355);
    table[5665] = decodeString(-26633, -17891);
    table[5666] = decodeString(-26636, 30900);
    table[5667] = decodeString(-26635, 8524);
    table[5668] = decodeString(-26638, 17785);
    table[5669] = decodeString(-26637, -31685);
    table[5670] = decodeString(-26640, 7589);
    table[5671] = decodeString(-26639, 31877);
    table[5672] = decodeString(-26626, 32554);
    table[5673] = decodeString(-26625, -21159);
    table[5674] = decodeString(-26628, 21679);
    table[5675] = decodeString(-26627, -30009);
    table[5676] = decodeString(-26630, 10005);
    table[5677] = decodeString(-26629, -9608);
    table[5678] = decodeString(-26632, 25410);
    table[5679] = decodeString(-26631, 29425);
    table[5680] = decodeString(-26650, 24144);
    table[5681] = decodeString(-26649, 14619);
    table[5682] = decodeString(-26652, 2727);
    table[5683] = decodeString(-26651, -13545);
    table[5684] = decodeString(-26654, -32384);
    table[5685] = decodeString(-26653, -2353);
    table[5686] = decodeString(-26656, 3097);
    table[5687] = decodeString(-26655, -8418);
    table[5688] = decodeString(-26642, -27356);
    table[5689] = decodeString(-26641, 10792);
    table[5690] = decodeString(-26644, 6261);
    table[5691] = decodeString(-26643, -21452);
    table[5692] = decodeString(-26646, -26480);
    table[5693] = decodeString(-26645, -30940);
    table[5694] = decodeString(-26648, 26508);
    table[5695] = decodeString(-26647, 28993);
    table[5696] = decodeString(-26730, -14857);
    table[5697] = decodeString(-26729, 21411);
    table[5698] = decodeString(-26732, -2735);
    table[5699] = decodeString(-26731, -1298);
    table[5700] = decodeString(-26734, 12412);
    table[5701] = decodeString(-26733, 19526);
    table[5702] = decodeString(-26736, -170);
    table[5703] = decodeString(-26735, -10544);
    table[5704] = decodeString(-26722, 7500);
    table[5705] = decodeString(-26721, -19170);
    table[5706] = decodeString(-26724, -15466);
    table[5707] = decodeString(-26723, -6932);
    table[5708] = decodeString(-26726, -17792);
    table[5709] = decodeString(-26725, 16922);
    table[5710] = decodeString(-26728, 9650);
    table[5711] = decodeString(-26727, -22280);
    table[5712] = decodeString(-26746, 3397);
    table[5713] = decodeString(-26745, -26134);
    table[5714] = decodeString(-26748, 13951);
    table[5715] = decodeString(-26747, -14256);
    table[5716] = decodeString(-26750, 25562);
    table[5717] = decodeString(-26749, -13924);
    table[5718] = decodeString(-26752, -1735);
    table[5719] = decodeString(-26751, -14683);
    table[5720] = decodeString(-26738, -28802);
    table[5721] = decodeString(-26737, -7551);
    table[5722] = decodeString(-26740, -10731);
    table[5723] = decodeString(-26739, 6050);
    table[5724] = decodeString(-26742, -3460);
    table[5725] = decodeString(-26741, -13100);
    table[5726] = decodeString(-26744, -24120);
    table[5727] = decodeString(-26743, 9817);
    table[5728] = decodeString(-26698, -17350);
    table[5729] = decodeString(-26697, 21525);
    table[5730] = decodeString(-26700, 4911);
    table[5731] = decodeString(-26699, -9681);
    table[5732] = decodeString(-26702, -12251);
    table[5733] = decodeString(-26701, -12619);
    table[5734] = decodeString(-26704, -23521);
    table[5735] = decodeString(-26703, 19004);
    table[5736] = decodeString(-26690, 20310);
    table[5737] = decodeString(-26689, 17786);
    table[5738] = decodeString(-26692, -5350);
    table[5739] = decodeString(-26691, -21897);
    table[5740] = decodeString(-26694, -30298);
    table[5741] = decodeString(-26693, -296);
    table[5742] = decodeString(-26696, -26892);
    table[5743] = decodeString(-26695, 15770);
    table[5744] = decodeString(-26714, 6888);
    table[5745] = decodeString(-26713, -13605);
    table[5746] = decodeString(-26716, 5934);
    table[5747] = decodeString(-26715, 14220);
    table[5748] = decodeString(-26718, -11853);
    table[5749] = decodeString(-26717, 24686);
    table[5750] = decodeString(-26720, -11552);
    table[5751] = decodeString(-26719, -12855);
    table[5752] = decodeString(-26706, -19790);
    table[5753] = decodeString(-26705, -15316);
    table[5754] = decodeString(-26708, 26143);
    table[5755] = decodeString(-26707, 32067);
    table[5756] = decodeString(-26710, -13983);
    table[5757] = decodeString(-26709, 14937);
    table[5758] = decodeString(-26712, 17104);
    table[5759] = decodeString(-26711, 932);
    table[5760] = decodeString(-26794, -9254);
    table[5761] = decodeString(-26793, -9494);
    table[5762] = decodeString(-26796, -13946);
    table[5763] = decodeString(-26795, 1645);
    table[5764] = decodeString(-26798, -8167);
    table[5765] = decodeString(-26797, -25223);
    table[5766] = decodeString(-26800, 30676);
    table[5767] = decodeString(-26799, -1253);
    table[5768] = decodeString(-26786, 19298);
    table[5769] = decodeString(-26785, -19960);
    table[5770] = decodeString(-26788, -29574);
    table[5771] = decodeString(-26787, -29171);
    table[5772] = decodeString(-26790, 4137);
    table[5773] = decodeString(-26789, 5134);
    table[5774] = decodeString(-26792, 14125);
    table[5775] = decodeString(-26791, 23918);
    table[5776] = decodeString(-26810, -10680);
    table[5777] = decodeString(-26809, 18259);
    table[5778] = decodeString(-26812, 13747);
    table[5779] = decodeString(-26811, 3179);
    table[5780] = decodeString(-26814, 11505);
    table[5781] = decodeString(-26813, -12610);
    table[5782] = decodeString(-26816, -28883);
    table[5783] = decodeString(-26815, 9128);
    table[5784] = decodeString(-26802, -10453);
    table[5785] = decodeString(-26801, -18354);
    table[5786] = decodeString(-26804, -25879);
    table[5787] = decodeString(-26803, -11140);
    table[5788] = decodeString(-26806, -28028);
    table[5789] = decodeString(-26805, 14342);
    table[5790] = decodeString(-26808, 19345);
    table[5791] = decodeString(-26807, -15282);
    table[5792] = decodeString(-26762, -6354);
    table[5793] = decodeString(-26761, 18078);
    table[5794] = decodeString(-26764, -30973);
    table[5795] = decodeString(-26763, 28922);
    table[5796] = decodeString(-26766, 30783);
    table[5797] = decodeString(-26765, -1241);
    table[5798] = decodeString(-26768, -29048);
    table[5799] = decodeString(-26767, 16739);
    table[5800] = decodeString(-26754, -7609);
    table[5801] = decodeString(-26753, -24114);
    table[5802] = decodeString(-26756, -30521);
    table[5803] = decodeString(-26755, -28856);
    table[5804] = decodeString(-26758, -22107);
    table[5805] = decodeString(-26757, 28837);
    table[5806] = decodeString(-26760, 11744);
    table[5807] = decodeString(-26759, 13716);
    table[5808] = decodeString(-26778, -13272);
    table[5809] = decodeString(-26777, -12529);
    table[5810] = decodeString(-26780, 7517);
    table[5811] = decodeString(-26779, -22883);
    table[5812] = decodeString(-26782, 31118);
    table[5813] = decodeString(-26781, 31294);
    table[5814] = decodeString(-26784, -30833);
    table[5815] = decodeString(-26783, -1352);
    table[5816] = decodeString(-26770, -15607);
    table[5817] = decodeString(-26769, 4103);
    table[5818] = decodeString(-26772, -20924);
    table[5819] = decodeString(-26771, 22308);
    table[5820] = decodeString(-26774, 14971);
    table[5821] = decodeString(-26773, -5217);
    table[5822] = decodeString(-26776, -12476);
    table[5823] = decodeString(-26775, 4383);
    table[5824] = decodeString(-26858, 798);
    table[5825] = decodeString(-26857, -27928);
    table[5826] = decodeString(-26860, 22227);
    table[5827] = decodeString(-26859, -26636);
    table[5828] = decodeString(-26862, -21045);
    table[5829] = decodeString(-26861, -27956);
    table[5830] = decodeString(-26864, -288);
    table[5831] = decodeString(-26863, -9239);
    table[5832] = decodeString(-26850, -3945);
    table[5833] = decodeString(-26849, -20201);
    table[5834] = decodeString(-26852, 6693);
    table[5835] = decodeString(-26851, 3605);
    table[5836] = decodeString(-26854, -15967);
    table[5837] = decodeString(-26853, -3733);
    table[5838] = decodeString(-26856, -2333);
  }

  /**
   * Resolve the class
   */
  private static Class resolveClass(long codedString, long decodedString) {
    int index = decodeString(codedString,decodedString);
    Object cached = cache[index];
    if (cached instanceof String) {
      try {
        Class result = Class.forName(names[index]);
        cache[index] = result;
        return result;
      }catch (Exception exc){
        throw new RuntimeException(exc.toString());
      }
    }else{
      return (Class) cached;
    }
  }

  /**
   * Find the given field among the fields declared by the owner
   */
  private static Field findDeclaredField(Class owner, String name, Class type) {
    Field [] fields = owner.getDeclaredFields();
    for (Field field : fields){
      if (field.getName().equals(name) && field.getType() == type){
        return field;
      }
    }
    return null;
  }

  /**
   * Find the given field, including in superinterfaces
   */
  private static Field findField(Class owner, String name, Class type) {
    Field field = findDeclaredField(owner,name,type);
    if (field != null) {
      return field;
    }else{
      Class[] interfaces = owner.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          field = findField(interfaces[i], name, type);
          if (field != null) {
            return field;
          }
        }
      }
    }
    return null;
  }


  /**
   * Find the requested Field
   */
  public static Field resolveField(long codedString, long decodedString) {
    int index = decodeString(codedString, decodedString);
    Object cached = cache[index];
    if (cached instanceof String) {
      String encoding = names[index];
      int start = 0;
      int end = encoding.indexOf(8);
      Class owner = resolveClass(Long.parseLong(encoding.substring(start, end),36),0);
      start = end+1;
      end = encoding.indexOf(8,start);
      String name = encoding.substring(start,end);
      start = end+1;
      Class type = resolveClass(Long.parseLong(encoding.substring(start),36),0);
      Class searchClass = owner;
      do {
        Field field = findDeclaredField(searchClass,name,type);
        if (field != null) {
          cache[index] = field;
          return field;
        }
        Class[] interfaces = searchClass.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            field = findField(interfaces[i], name, type);
            if (field != null) {
              cache[index] = field;
              return field;
            }
          }
        }
        if (searchClass.getName().equals("java.lang.Object")) {
          StringBuffer msg = new StringBuffer();
          msg.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName()).append(' ').append(name);
          throw new RuntimeException(msg.toString());
        }
        searchClass = searchClass.getSuperclass();
        if (searchClass == null) {
          searchClass = resolveClass(73804580499879L,0);
        }
      }while (true);
    }else {
      return (Field) cache[index];
    }
  }

  private static Method findDeclaredMethod(Class owner, String name, Class returnType, int argCount, Class [] params) {
    Method [] methods = owner.getDeclaredMethods();
    for (Method method : methods){
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class [] methodParams = method.getParameterTypes();
        if (methodParams.length == argCount ){
          boolean equal = true;
          for (int i = 0; i < argCount; i++) {
            if (methodParams[i] != params[i]) {
              equal = false;
              break;
            }
          }
          if (equal) {
            return method;
          }
        }
      }
    }
    return null;
  }

  private static Method findMethod(Class owner, String name, Class returnType, int argCount, Class [] params) {
    Method method = findDeclaredMethod(owner,name,returnType,argCount,params);
    if (method != null) {
      return method;
    }else{
      Class[] interfaces = owner.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          method = findMethod(interfaces[i], name, returnType, argCount, params);
          if (method != null) {
            return method;
          }
        }
      }
    }
    return null;
  }

  /**
   * Find the requested Method, first in the class hierarchy, then in the interfaces
   */
  public static Method resolveMethod(long codedString, long decodedString) {
    int index = decodeString(codedString, decodedString);
    Object cached = cache[index];
    if (cached instanceof String) {
      String encoding = names[index];
      int start = 0;
      int end = encoding.indexOf(8);
      Class owner = resolveClass(Long.parseLong(encoding.substring(start, end),36),0);
      start = end+1;
      end = encoding.indexOf(8,start);
      String name = encoding.substring(start,end);
      int index8 = end;
      int count = -1;
      do {
        count++;
        index8++;
      }while ((index8 = encoding.indexOf(8,index8))>-1);
      int argCount = count - 1;
      Class [] params = new Class[argCount];
      Class returnType = null;
      start = end+1;
      for(int i = 0; i < count; i++) {
        end = encoding.indexOf(8,start);
        returnType = resolveClass(Long.parseLong(encoding.substring(start,end),36),0);
        if (i < argCount) {
          params[i] = returnType;
        }
        start = end+1;
      }

      Class searchClass = owner;
      Method method = null;
      do {
        method = findDeclaredMethod(searchClass,name,returnType,argCount,params);
        if (method != null) {
          cache[index] = method;
          return method;
        }
        if (searchClass.getName().equals("java.lang.Object")) {
          break;
        }
        searchClass = searchClass.getSuperclass();
        if (searchClass == null) {
          resolveClass(73804580499879L,0);
          break;
        }
      }while(true);

      searchClass = owner;
      do{
        Class [] interfaces = searchClass.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            method = findMethod(interfaces[i], name, returnType, argCount, params);
            if (method != null) {
              cache[index] = method;
              return method;
            }
          }
        }
        if (searchClass.getName().equals("java.lang.Object")) {
          break;
        }
        searchClass = searchClass.getSuperclass();
        if (searchClass == null) {
          searchClass = resolveClass(73804580499879L,0);
        }
      }while(true);
      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(name).append('(');
      for (int i = 0; i < argCount; i++){
        msg.append(params[i].getName());
        if (i+1< argCount) {
          msg.append(", ");
        }
      }
      msg.append(')');
      throw new RuntimeException(msg.toString());
    }else {
      return (Method) cache[index];
    }
  }
  private final static String[] auxStrings;
  private final static String[] extraStrings;

  // The encoded descriptor table is not among the sources: the tables start empty and are filled as in the original.
  static {
    names = new String[5839];
    cache = new Object[5839];
    descriptors = new String[5839];
    decodedStrings = new String[5839];
    auxStrings = new String[0];
    extraStrings = new String[0];
    populate();
    fillSlots();
    fillCache();
  }

  // Callers name the lookups and argument packers under other names.
  public static Method lookupMethod(long a, long b) { return resolveMethod(a, b); }
  public static Method method(long a, long b) { return resolveMethod(a, b); }
  public static Method findMethod(long a, long b) { return resolveMethod(a, b); }
  public static Method getMethod(long a, long b) { return resolveMethod(a, b); }
  public static Method resolve(long a, long b) { return resolveMethod(a, b); }
  public static Method bootstrapBySecondKey(long a, long b) { return resolveMethod(a, b); }
  public static Field lookupField(long a, long b) { return resolveField(a, b); }
  public static Field field(long a, long b) { return resolveField(a, b); }
  public static Field findField(long a, long b) { return resolveField(a, b); }
  public static Field getField(long a, long b) { return resolveField(a, b); }
  public static Object[] noArgs() { return new Object[0]; }
  public static Object[] emptyArgs() { return new Object[0]; }
  public static Object[] noArguments() { return new Object[0]; }
  public static Object[] args(Object... a) { return a; }
  public static Object[] arguments(Object... a) { return a; }
  public static Object[] toArgs(Object... a) { return a; }
  public static Object[] toArguments(Object... a) { return a; }
  public static Object[] keyArgs(Object... a) { return a; }
  public static Object[] splitKeyArgs(Object... a) { return a; }
  public static Object[] argsForKey(Object... a) { return a; }
  public static Object[] assetKeyArgs(Object... a) { return a; }
  public static Object[] assetSplitKeyArgs(Object... a) { return a; }
  public static Object[] checkerKeyArgs(Object... a) { return a; }
  public static Object[] keyAssetArgs(Object... a) { return a; }
  public static Object[] packLongPair(Object... a) { return a; }
  public static Object[] packProviderArgs(Object... a) { return a; }
  public static Object[] bootstrapByFirstKey(Object... a) { return a; }
  public static Object[] buildArgs(Object... a) { return a; }
  public static Object[] pack(Object... a) { return a; }
  public static Object[] packArgs(Object a, int b, int c, long d) { return new Object[]{a, b, c, d}; }
  public static Object[] packArgs(long a, Object b, int c, int d) { return new Object[]{a, b, c, d}; }



  public static Object[] packArgs(Object obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(byte obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(long obj, Object obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs() {
    return new Object[]{};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(int obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, long obj4, boolean obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(byte obj, Object obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(boolean obj, boolean obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(boolean obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, byte obj2, long obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, boolean obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, byte obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, Object obj4, long obj5, boolean obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(boolean obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, Object obj4, long obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(boolean obj, long obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, byte obj2, boolean obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, byte obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(byte obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, byte obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, boolean obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, int obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, Object obj4, long obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, boolean obj2, boolean obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, byte obj4, long obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, long obj2, boolean obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(boolean obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, int obj2, Object obj3, long obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, long obj8, boolean obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, Object obj4, long obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, int obj4, Object obj5, long obj6, Object obj7, Object obj8) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, int obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, boolean obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, long obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, int obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4, Object obj5, int obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, Object obj2, int obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, Object obj4, long obj5, int obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, long obj4, Object obj5, long obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(boolean obj, boolean obj2, boolean obj3, int obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, Object obj2, long obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, boolean obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, long obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, long obj4, long obj5, long obj6, Object obj7, Object obj8, Object obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, long obj5, int obj6, Object obj7, Object obj8, Object obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(Object obj, int obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, long obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3, Object obj4, Object obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, byte obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(boolean obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, boolean obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, int obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, boolean obj4, byte obj5, long obj6, boolean obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, long obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(int obj, Object obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(byte obj, long obj2, int obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, byte obj4, boolean obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, boolean obj4, Object obj5, long obj6, boolean obj7, Object obj8, boolean obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(byte obj, boolean obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, long obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, long obj5, Object obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, Object obj5, int obj6, Object obj7, long obj8) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3, Object obj4, byte obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, boolean obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long obj4, boolean obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, boolean obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3, Object obj4, boolean obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, boolean obj2, Object obj3, Object obj4, boolean obj5, long obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(long obj, boolean obj2, boolean obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, boolean obj2, boolean obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(boolean obj, Object obj2, byte obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(boolean obj, Object obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, boolean obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(byte obj, long obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, int obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, boolean obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, boolean obj5, byte obj6, Object obj7, Object obj8, Object obj9, Object obj10, long obj11, Object obj12) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9, obj10, obj11, obj12};
  }
  public static Object[] packArgs(Object obj, boolean obj2, byte obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, int obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(int obj, int obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, int obj2, int obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(byte obj, boolean obj2, Object obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(boolean obj, byte obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, boolean obj7, long obj8) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }
  private static final String[] decodedStrings;

  // Each pack overload boxes its arguments, in order, into an Object array.
  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, byte parameter4, Object parameter5, long parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, Object parameter4, byte parameter5, Object parameter6, long parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(byte parameter1, long parameter2, Object parameter3, Object parameter4, Object parameter5, Object parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, long parameter3, Object parameter4, Object parameter5, boolean parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, long parameter2, Object parameter3, int parameter4, int parameter5, boolean parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, Object parameter4, int parameter5, boolean parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, Object parameter4, long parameter5, Object parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, long parameter2, char parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, byte parameter2, Object parameter3, Object parameter4, long parameter5, Object parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, int parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, long parameter2, boolean parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, long parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(byte parameter1, long parameter2, Object parameter3, int parameter4, int parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(byte parameter1, char parameter2, long parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, Object parameter2, int parameter3, int parameter4, int parameter5, int parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, int parameter2, Object parameter3, int parameter4, int parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(Object parameter1, byte parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(Object parameter1, int parameter2, int parameter3, byte parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, long parameter2, int parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, Object parameter2, boolean parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, int parameter2, byte parameter3, int parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(byte parameter1, int parameter2, Object parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, long parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(long parameter1, int parameter2, Object parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(byte parameter1, long parameter2, int parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, Object parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(long parameter1, Object parameter2, int parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, int parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, long parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(long parameter1, boolean parameter2, boolean parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(long parameter1, int parameter2, Object parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, long parameter3, int parameter4, Object parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3, long parameter4, Object parameter5, int parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(byte parameter1, int parameter2, long parameter3, Object parameter4, Object parameter5, Object parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(int parameter1, long parameter2, int parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, Object parameter3, Object parameter4, byte parameter5, long parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(int parameter1, long parameter2, Object parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, int parameter2, long parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, byte parameter3, int parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(int parameter1, int parameter2, int parameter3, Object parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, int parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(long parameter1, char parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(long parameter1, boolean parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(boolean parameter1, int parameter2, long parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, long parameter2, char parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(int parameter1, byte parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(int parameter1, byte parameter2, long parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(byte parameter1, Object parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(long parameter1, Object parameter2, Object parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, long parameter2, Object parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, byte parameter2, long parameter3, byte parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(boolean parameter1, int parameter2, Object parameter3, int parameter4, long parameter5, int parameter6, byte parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(boolean parameter1, long parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, int parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(long parameter1, byte parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(byte parameter1, long parameter2, Object parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, int parameter2, byte parameter3, Object parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(long parameter1, Object parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, long parameter4, int parameter5, Object parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, long parameter4, int parameter5, Object parameter6, int parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(byte parameter1, Object parameter2, char parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  // Decodes the encoded string at the slot derived from parameter1, using parameter2 as key, and caches it.
  private static String decodeString(int parameter1, int parameter2) {
    int index = (parameter1 ^ 0xFFFF81D6) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] chars = descriptors[index].toCharArray();
      int seed;
      switch(chars[0] & 0xFF) {
        case 0:
          seed = 21;
          break;
        case 1:
          seed = 47;
          break;
        case 2:
          seed = 85;
          break;
        case 3:
          seed = 123;
          break;
        case 4:
          seed = 82;
          break;
        case 5:
          seed = 78;
          break;
        case 6:
          seed = 252;
          break;
        case 7:
          seed = 88;
          break;
        case 8:
          seed = 209;
          break;
        case 9:
          seed = 91;
          break;
        case 10:
          seed = 246;
          break;
        case 11:
          seed = 101;
          break;
        case 12:
          seed = 151;
          break;
        case 13:
          seed = 19;
          break;
        case 14:
          seed = 102;
          break;
        case 15:
          seed = 109;
          break;
        case 16:
          seed = 8;
          break;
        case 17:
          seed = 142;
          break;
        case 18:
          seed = 62;
          break;
        case 19:
          seed = 157;
          break;
        case 20:
          seed = 83;
          break;
        case 21:
          seed = 222;
          break;
        case 22:
          seed = 111;
          break;
        case 23:
          seed = 14;
          break;
        case 24:
          seed = 95;
          break;
        case 25:
          seed = 215;
          break;
        case 26:
          seed = 25;
          break;
        case 27:
          seed = 181;
          break;
        case 28:
          seed = 23;
          break;
        case 29:
          seed = 125;
          break;
        case 30:
          seed = 198;
          break;
        case 31:
          seed = 97;
          break;
        case 32:
          seed = 115;
          break;
        case 33:
          seed = 137;
          break;
        case 34:
          seed = 16;
          break;
        case 35:
          seed = 96;
          break;
        case 36:
          seed = 3;
          break;
        case 37:
          seed = 52;
          break;
        case 38:
          seed = 188;
          break;
        case 39:
          seed = 221;
          break;
        case 40:
          seed = 61;
          break;
        case 41:
          seed = 202;
          break;
        case 42:
          seed = 138;
          break;
        case 43:
          seed = 37;
          break;
        case 44:
          seed = 182;
          break;
        case 45:
          seed = 203;
          break;
        case 46:
          seed = 249;
          break;
        case 47:
          seed = 121;
          break;
        case 48:
          seed = 44;
          break;
        case 49:
          seed = 253;
          break;
        case 50:
          seed = 161;
          break;
        case 51:
          seed = 93;
          break;
        case 52:
          seed = 58;
          break;
        case 53:
          seed = 158;
          break;
        case 54:
          seed = 67;
          break;
        case 55:
          seed = 250;
          break;
        case 56:
          seed = 149;
          break;
        case 57:
          seed = 108;
          break;
        case 58:
          seed = 195;
          break;
        case 59:
          seed = 73;
          break;
        case 60:
          seed = 87;
          break;
        case 61:
          seed = 143;
          break;
        case 62:
          seed = 241;
          break;
        case 63:
          seed = 126;
          break;
        case 64:
          seed = 89;
          break;
        case 65:
          seed = 212;
          break;
        case 66:
          seed = 107;
          break;
        case 67:
          seed = 11;
          break;
        case 68:
          seed = 131;
          break;
        case 69:
          seed = 116;
          break;
        case 70:
          seed = 231;
          break;
        case 71:
          seed = 120;
          break;
        case 72:
          seed = 68;
          break;
        case 73:
          seed = 146;
          break;
        case 74:
          seed = 155;
          break;
        case 75:
          seed = 80;
          break;
        case 76:
          seed = 154;
          break;
        case 77:
          seed = 218;
          break;
        case 78:
          seed = 192;
          break;
        case 79:
          seed = 193;
          break;
        case 80:
          seed = 40;
          break;
        case 81:
          seed = 114;
          break;
        case 82:
          seed = 90;
          break;
        case 83:
          seed = 167;
          break;
        case 84:
          seed = 238;
          break;
        case 85:
          seed = 10;
          break;
        case 86:
          seed = 26;
          break;
        case 87:
          seed = 173;
          break;
        case 88:
          seed = 229;
          break;
        case 89:
          seed = 183;
          break;
        case 90:
          seed = 5;
          break;
        case 91:
          seed = 153;
          break;
        case 92:
          seed = 72;
          break;
        case 93:
          seed = 162;
          break;
        case 94:
          seed = 166;
          break;
        case 95:
          seed = 196;
          break;
        case 96:
          seed = 191;
          break;
        case 97:
          seed = 53;
          break;
        case 98:
          seed = 227;
          break;
        case 99:
          seed = 81;
          break;
        case 100:
          seed = 172;
          break;
        case 101:
          seed = 139;
          break;
        case 102:
          seed = 228;
          break;
        case 103:
          seed = 38;
          break;
        case 104:
          seed = 242;
          break;
        case 105:
          seed = 187;
          break;
        case 106:
          seed = 194;
          break;
        case 107:
          seed = 100;
          break;
        case 108:
          seed = 57;
          break;
        case 109:
          seed = 214;
          break;
        case 110:
          seed = 213;
          break;
        case 111:
          seed = 84;
          break;
        case 112:
          seed = 165;
          break;
        case 113:
          seed = 124;
          break;
        case 114:
          seed = 29;
          break;
        case 115:
          seed = 236;
          break;
        case 116:
          seed = 159;
          break;
        case 117:
          seed = 140;
          break;
        case 118:
          seed = 20;
          break;
        case 119:
          seed = 168;
          break;
        case 120:
          seed = 128;
          break;
        case 121:
          seed = 199;
          break;
        case 122:
          seed = 208;
          break;
        case 123:
          seed = 70;
          break;
        case 124:
          seed = 103;
          break;
        case 125:
          seed = 206;
          break;
        case 126:
          seed = 197;
          break;
        case 127:
          seed = 223;
          break;
        case 128:
          seed = 60;
          break;
        case 129:
          seed = 106;
          break;
        case 130:
          seed = 224;
          break;
        case 131:
          seed = 220;
          break;
        case 132:
          seed = 177;
          break;
        case 133:
          seed = 133;
          break;
        case 134:
          seed = 63;
          break;
        case 135:
          seed = 48;
          break;
        case 136:
          seed = 22;
          break;
        case 137:
          seed = 148;
          break;
        case 138:
          seed = 186;
          break;
        case 139:
          seed = 13;
          break;
        case 140:
          seed = 31;
          break;
        case 141:
          seed = 185;
          break;
        case 142:
          seed = 189;
          break;
        case 143:
          seed = 255;
          break;
        case 144:
          seed = 75;
          break;
        case 145:
          seed = 175;
          break;
        case 146:
          seed = 174;
          break;
        case 147:
          seed = 169;
          break;
        case 148:
          seed = 233;
          break;
        case 149:
          seed = 56;
          break;
        case 150:
          seed = 184;
          break;
        case 151:
          seed = 98;
          break;
        case 152:
          seed = 164;
          break;
        case 153:
          seed = 112;
          break;
        case 154:
          seed = 74;
          break;
        case 155:
          seed = 243;
          break;
        case 156:
          seed = 2;
          break;
        case 157:
          seed = 235;
          break;
        case 158:
          seed = 94;
          break;
        case 159:
          seed = 234;
          break;
        case 160:
          seed = 251;
          break;
        case 161:
          seed = 71;
          break;
        case 162:
          seed = 33;
          break;
        case 163:
          seed = 171;
          break;
        case 164:
          seed = 55;
          break;
        case 165:
          seed = 15;
          break;
        case 166:
          seed = 122;
          break;
        case 167:
          seed = 178;
          break;
        case 168:
          seed = 36;
          break;
        case 169:
          seed = 129;
          break;
        case 170:
          seed = 225;
          break;
        case 171:
          seed = 118;
          break;
        case 172:
          seed = 66;
          break;
        case 173:
          seed = 69;
          break;
        case 174:
          seed = 51;
          break;
        case 175:
          seed = 141;
          break;
        case 176:
          seed = 86;
          break;
        case 177:
          seed = 232;
          break;
        case 178:
          seed = 152;
          break;
        case 179:
          seed = 170;
          break;
        case 180:
          seed = 104;
          break;
        case 181:
          seed = 42;
          break;
        case 182:
          seed = 210;
          break;
        case 183:
          seed = 240;
          break;
        case 184:
          seed = 9;
          break;
        case 185:
          seed = 134;
          break;
        case 186:
          seed = 45;
          break;
        case 187:
          seed = 132;
          break;
        case 188:
          seed = 41;
          break;
        case 189:
          seed = 237;
          break;
        case 190:
          seed = 230;
          break;
        case 191:
          seed = 7;
          break;
        case 192:
          seed = 113;
          break;
        case 193:
          seed = 34;
          break;
        case 194:
          seed = 144;
          break;
        case 195:
          seed = 205;
          break;
        case 196:
          seed = 4;
          break;
        case 197:
          seed = 110;
          break;
        case 198:
          seed = 79;
          break;
        case 199:
          seed = 245;
          break;
        case 200:
          seed = 59;
          break;
        case 201:
          seed = 30;
          break;
        case 202:
          seed = 64;
          break;
        case 203:
          seed = 156;
          break;
        case 204:
          seed = 92;
          break;
        case 205:
          seed = 49;
          break;
        case 206:
          seed = 54;
          break;
        case 207:
          seed = 12;
          break;
        case 208:
          seed = 6;
          break;
        case 209:
          seed = 50;
          break;
        case 210:
          seed = 18;
          break;
        case 211:
          seed = 127;
          break;
        case 212:
          seed = 43;
          break;
        case 213:
          seed = 204;
          break;
        case 214:
          seed = 163;
          break;
        case 215:
          seed = 254;
          break;
        case 216:
          seed = 28;
          break;
        case 217:
          seed = 24;
          break;
        case 218:
          seed = 176;
          break;
        case 219:
          seed = 239;
          break;
        case 220:
          seed = 216;
          break;
        case 221:
          seed = 0;
          break;
        case 222:
          seed = 217;
          break;
        case 223:
          seed = 117;
          break;
        case 224:
          seed = 247;
          break;
        case 225:
          seed = 244;
          break;
        case 226:
          seed = 76;
          break;
        case 227:
          seed = 190;
          break;
        case 228:
          seed = 39;
          break;
        case 229:
          seed = 17;
          break;
        case 230:
          seed = 46;
          break;
        case 231:
          seed = 32;
          break;
        case 232:
          seed = 65;
          break;
        case 233:
          seed = 179;
          break;
        case 234:
          seed = 136;
          break;
        case 235:
          seed = 99;
          break;
        case 236:
          seed = 135;
          break;
        case 237:
          seed = 226;
          break;
        case 238:
          seed = 1;
          break;
        case 239:
          seed = 119;
          break;
        case 240:
          seed = 147;
          break;
        case 241:
          seed = 150;
          break;
        case 242:
          seed = 200;
          break;
        case 243:
          seed = 219;
          break;
        case 244:
          seed = 160;
          break;
        case 245:
          seed = 145;
          break;
        case 246:
          seed = 105;
          break;
        case 247:
          seed = 207;
          break;
        case 248:
          seed = 180;
          break;
        case 249:
          seed = 27;
          break;
        case 250:
          seed = 77;
          break;
        case 251:
          seed = 248;
          break;
        case 252:
          seed = 130;
          break;
        case 253:
          seed = 201;
          break;
        case 254:
          seed = 35;
          break;
        default:
          seed = 211;
          break;
      }

      int key = seed;
      int evenKey = (parameter2 & 0xFF) - key;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((parameter2 & 0xFFFF) >>> 8) - key;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; ++position) {
        int parity = position % 2;
        int target = position;
        char current = chars[target];
        if (parity == 0) {
          chars[target] = (char)(current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
        } else {
          chars[target] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
        }
      }

      decodedStrings[index] = (new String(chars)).intern();
    }

    return decodedStrings[index];
  }
}
