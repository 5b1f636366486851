package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StringTable {
    /**
     * Declared Object[] because it mixes String and Class values. final fixes only the array
     * reference, so initialize can still rewrite the contents.
     */
    private static final Object[] entries;
    /**
     * initialize writes only eight indices here: 1, 8, 9, 12, 16, 439, 769 and 1149. It does not
     * touch any other slot.
     */
    private static final String[] decodedStrings;

    // Fills the constant table with decoded strings and primitive type classes.
    private static void initialize() {
        // This local points at the same array object as the static field, so every store below
        // lands in StringTable.entries. The array is not copied.
        Object[] entries = StringTable.entries;
        // The writes go from index 0 up to 2261 in order, with no gaps, and each index is written
        // once. If decryptString throws or an index is past the end of the array, the method stops
        // there. Every slot after that point then keeps whatever it held before the call.
        entries[0] = decryptString(-17965, 27096);
        // Slot 1 holds the Class for boolean, not a String. A reader has to check the type before
        // casting, because a cast to String on this slot throws ClassCastException. boolean.class
        // is the same object as Boolean.TYPE, so == comparison works.
        entries[1] = boolean.class;
        // The companion value for a Class slot goes into decodedStrings at the same index,
        // straight after the Class is stored. Here that pair is entries[1] and decodedStrings[1].
        decodedStrings[1] = decryptString(-17966, -20700);
        // Each call's two arguments belong to the slot it fills. Moving or swapping lines changes
        // what that slot holds for every reader that uses the index.
        entries[2] = decryptString(-17967, -18515);
        entries[3] = decryptString(-17968, 28084);
        entries[4] = decryptString(-17961, -21448);
        entries[5] = decryptString(-17962, -9727);
        entries[6] = decryptString(-17963, -29566);
        entries[7] = decryptString(-17964, -2814);
        // Slot 8 holds the Class for long. Like slot 1, it is not a String and needs a type check
        // before any cast.
        entries[8] = long.class;
        // This is the decodedStrings partner for slot 8, at the same index.
        decodedStrings[8] = decryptString(-17957, -27389);
        // Slot 9 holds void.class. It is a real Class object even though no value of type void
        // exists, so it can be stored and compared with == like the other primitive classes.
        entries[9] = void.class;
        // This is the decodedStrings partner for slot 9. Slots 8 and 9 are the only two adjacent
        // Class slots.
        decodedStrings[9] = decryptString(-17958, 5728);
        entries[10] = decryptString(-17959, -13196);
        entries[11] = decryptString(-17960, 11096);
        // Slot 12 holds the Class for int, which is the same object as Integer.TYPE.
        entries[12] = int.class;
        // This is the decodedStrings partner for slot 12.
        decodedStrings[12] = decryptString(-17953, 11287);
        entries[13] = decryptString(-17954, 11531);
        entries[14] = decryptString(-17955, 30619);
        entries[15] = decryptString(-17956, -31057);
        // Slot 16 holds the Class for short. It is the last Class slot before a long run of plain
        // String slots that ends at 438.
        entries[16] = short.class;
        // This is the decodedStrings partner for slot 16.
        decodedStrings[16] = decryptString(-17981, -2085);
        entries[17] = decryptString(-17982, 764);
        entries[18] = decryptString(-17983, 7430);
        entries[19] = decryptString(-17984, 26674);
        entries[20] = decryptString(-17977, 16501);
        entries[21] = decryptString(-17978, 29234);
        entries[22] = decryptString(-17979, 24782);
        entries[23] = decryptString(-17980, 6543);
        entries[24] = decryptString(-17973, -8091);
        entries[25] = decryptString(-17974, -17306);
        entries[26] = decryptString(-17975, -23240);
        entries[27] = decryptString(-17976, -2074);
        entries[28] = decryptString(-17969, 19002);
        entries[29] = decryptString(-17970, -4835);
        entries[30] = decryptString(-17971, -31118);
        entries[31] = decryptString(-17972, -16546);
        entries[32] = decryptString(-17933, -15280);
        entries[33] = decryptString(-17934, -12181);
        entries[34] = decryptString(-17935, 26066);
        entries[35] = decryptString(-17936, -2100);
        entries[36] = decryptString(-17929, 14475);
        entries[37] = decryptString(-17930, 11240);
        entries[38] = decryptString(-17931, -10490);
        entries[39] = decryptString(-17932, -11051);
        entries[40] = decryptString(-17925, 22310);
        entries[41] = decryptString(-17926, 1195);
        entries[42] = decryptString(-17927, 6732);
        entries[43] = decryptString(-17928, 30031);
        entries[44] = decryptString(-17921, -6345);
        entries[45] = decryptString(-17922, -17355);
        entries[46] = decryptString(-17923, -17113);
        entries[47] = decryptString(-17924, 11820);
        entries[48] = decryptString(-17949, -29293);
        entries[49] = decryptString(-17950, 28893);
        entries[50] = decryptString(-17951, -29093);
        entries[51] = decryptString(-17952, -14441);
        entries[52] = decryptString(-17945, 31915);
        entries[53] = decryptString(-17946, 15084);
        entries[54] = decryptString(-17947, -9084);
        entries[55] = decryptString(-17948, 21168);
        entries[56] = decryptString(-17941, 10644);
        entries[57] = decryptString(-17942, 25969);
        entries[58] = decryptString(-17943, -13061);
        entries[59] = decryptString(-17944, 15734);
        entries[60] = decryptString(-17937, 15498);
        entries[61] = decryptString(-17938, -18584);
        entries[62] = decryptString(-17939, 15729);
        entries[63] = decryptString(-17940, 18962);
        entries[64] = decryptString(-18029, -8377);
        entries[65] = decryptString(-18030, 1182);
        entries[66] = decryptString(-18031, -4433);
        entries[67] = decryptString(-18032, 13577);
        entries[68] = decryptString(-18025, 13956);
        entries[69] = decryptString(-18026, -4325);
        entries[70] = decryptString(-18027, -31492);
        entries[71] = decryptString(-18028, 494);
        entries[72] = decryptString(-18021, 10656);
        entries[73] = decryptString(-18022, -4533);
        entries[74] = decryptString(-18023, 27185);
        entries[75] = decryptString(-18024, -12159);
        entries[76] = decryptString(-18017, -11468);
        entries[77] = decryptString(-18018, -18542);
        entries[78] = decryptString(-18019, -8381);
        entries[79] = decryptString(-18020, 347);
        // The second argument -22852 appears again at slot 150. Second arguments repeat across
        // calls, so that value alone does not identify a slot.
        entries[80] = decryptString(-18045, -22852);
        entries[81] = decryptString(-18046, 21573);
        entries[82] = decryptString(-18047, -2091);
        entries[83] = decryptString(-18048, -8932);
        entries[84] = decryptString(-18041, -13914);
        entries[85] = decryptString(-18042, 482);
        entries[86] = decryptString(-18043, 21799);
        entries[87] = decryptString(-18044, -15722);
        entries[88] = decryptString(-18037, -31158);
        entries[89] = decryptString(-18038, 82);
        entries[90] = decryptString(-18039, -6231);
        entries[91] = decryptString(-18040, 25307);
        entries[92] = decryptString(-18033, 2015);
        entries[93] = decryptString(-18034, -13493);
        entries[94] = decryptString(-18035, -30907);
        entries[95] = decryptString(-18036, -30377);
        entries[96] = decryptString(-17997, 24653);
        entries[97] = decryptString(-17998, -30605);
        entries[98] = decryptString(-17999, 21228);
        entries[99] = decryptString(-18000, -12625);
        entries[100] = decryptString(-17993, 28013);
        entries[101] = decryptString(-17994, 10752);
        entries[102] = decryptString(-17995, -26485);
        entries[103] = decryptString(-17996, -973);
        entries[104] = decryptString(-17989, 29787);
        entries[105] = decryptString(-17990, 25656);
        entries[106] = decryptString(-17991, 10791);
        entries[107] = decryptString(-17992, 1573);
        entries[108] = decryptString(-17985, 4188);
        entries[109] = decryptString(-17986, -7195);
        entries[110] = decryptString(-17987, -15692);
        entries[111] = decryptString(-17988, 6431);
        entries[112] = decryptString(-18013, -16528);
        entries[113] = decryptString(-18014, -9227);
        entries[114] = decryptString(-18015, 20268);
        entries[115] = decryptString(-18016, 10289);
        entries[116] = decryptString(-18009, 11289);
        entries[117] = decryptString(-18010, 16833);
        entries[118] = decryptString(-18011, 6087);
        entries[119] = decryptString(-18012, -18592);
        entries[120] = decryptString(-18005, -6778);
        entries[121] = decryptString(-18006, 9617);
        entries[122] = decryptString(-18007, 6059);
        entries[123] = decryptString(-18008, -2531);
        entries[124] = decryptString(-18001, -23156);
        entries[125] = decryptString(-18002, -21322);
        entries[126] = decryptString(-18003, 22865);
        entries[127] = decryptString(-18004, 21850);
        entries[128] = decryptString(-18093, 14100);
        entries[129] = decryptString(-18094, -25180);
        entries[130] = decryptString(-18095, -12795);
        entries[131] = decryptString(-18096, -27471);
        entries[132] = decryptString(-18089, -22908);
        entries[133] = decryptString(-18090, 17445);
        entries[134] = decryptString(-18091, 23919);
        entries[135] = decryptString(-18092, -11861);
        entries[136] = decryptString(-18085, 26098);
        entries[137] = decryptString(-18086, -8712);
        entries[138] = decryptString(-18087, 6045);
        entries[139] = decryptString(-18088, -19970);
        entries[140] = decryptString(-18081, -19151);
        entries[141] = decryptString(-18082, -8539);
        entries[142] = decryptString(-18083, -6823);
        entries[143] = decryptString(-18084, 25298);
        entries[144] = decryptString(-18109, 26159);
        entries[145] = decryptString(-18110, 6581);
        entries[146] = decryptString(-18111, 3224);
        entries[147] = decryptString(-18112, -28013);
        entries[148] = decryptString(-18105, 4587);
        entries[149] = decryptString(-18106, 5269);
        entries[150] = decryptString(-18107, -22852);
        entries[151] = decryptString(-18108, -27916);
        entries[152] = decryptString(-18101, 15214);
        entries[153] = decryptString(-18102, 25112);
        entries[154] = decryptString(-18103, -15911);
        entries[155] = decryptString(-18104, -6050);
        entries[156] = decryptString(-18097, 28396);
        entries[157] = decryptString(-18098, 21900);
        entries[158] = decryptString(-18099, 17276);
        entries[159] = decryptString(-18100, 21131);
        entries[160] = decryptString(-18061, 24440);
        entries[161] = decryptString(-18062, 5109);
        entries[162] = decryptString(-18063, 32508);
        entries[163] = decryptString(-18064, -1256);
        entries[164] = decryptString(-18057, 7781);
        entries[165] = decryptString(-18058, -12728);
        entries[166] = decryptString(-18059, 18082);
        entries[167] = decryptString(-18060, -18537);
        entries[168] = decryptString(-18053, 30927);
        entries[169] = decryptString(-18054, -26298);
        entries[170] = decryptString(-18055, -29664);
        entries[171] = decryptString(-18056, -22781);
        entries[172] = decryptString(-18049, 22037);
        entries[173] = decryptString(-18050, 19109);
        entries[174] = decryptString(-18051, 21289);
        entries[175] = decryptString(-18052, 402);
        entries[176] = decryptString(-18077, -31225);
        entries[177] = decryptString(-18078, -21246);
        entries[178] = decryptString(-18079, -3014);
        entries[179] = decryptString(-18080, -20770);
        entries[180] = decryptString(-18073, -14044);
        entries[181] = decryptString(-18074, 1113);
        entries[182] = decryptString(-18075, 11596);
        entries[183] = decryptString(-18076, -30789);
        entries[184] = decryptString(-18069, -28594);
        entries[185] = decryptString(-18070, -7640);
        entries[186] = decryptString(-18071, -11096);
        entries[187] = decryptString(-18072, 24919);
        entries[188] = decryptString(-18065, 8999);
        entries[189] = decryptString(-18066, 23226);
        entries[190] = decryptString(-18067, -24613);
        entries[191] = decryptString(-18068, 13614);
        entries[192] = decryptString(-18157, 493);
        entries[193] = decryptString(-18158, 16588);
        entries[194] = decryptString(-18159, -5869);
        entries[195] = decryptString(-18160, -31162);
        entries[196] = decryptString(-18153, 17060);
        entries[197] = decryptString(-18154, -3597);
        entries[198] = decryptString(-18155, -1265);
        entries[199] = decryptString(-18156, -6439);
        entries[200] = decryptString(-18149, 29860);
        entries[201] = decryptString(-18150, -8660);
        entries[202] = decryptString(-18151, -19739);
        entries[203] = decryptString(-18152, 12461);
        entries[204] = decryptString(-18145, -27894);
        entries[205] = decryptString(-18146, -25252);
        entries[206] = decryptString(-18147, 11432);
        entries[207] = decryptString(-18148, -28626);
        entries[208] = decryptString(-18173, -1830);
        entries[209] = decryptString(-18174, 17328);
        entries[210] = decryptString(-18175, -26054);
        entries[211] = decryptString(-18176, 22433);
        entries[212] = decryptString(-18169, -17529);
        entries[213] = decryptString(-18170, 23288);
        entries[214] = decryptString(-18171, 25300);
        entries[215] = decryptString(-18172, -17970);
        entries[216] = decryptString(-18165, 10990);
        entries[217] = decryptString(-18166, 30136);
        entries[218] = decryptString(-18167, 10075);
        entries[219] = decryptString(-18168, 11117);
        entries[220] = decryptString(-18161, 30810);
        entries[221] = decryptString(-18162, 5469);
        entries[222] = decryptString(-18163, 18907);
        entries[223] = decryptString(-18164, -9812);
        entries[224] = decryptString(-18125, -21241);
        entries[225] = decryptString(-18126, 22301);
        entries[226] = decryptString(-18127, -21113);
        entries[227] = decryptString(-18128, 7487);
        entries[228] = decryptString(-18121, -12569);
        entries[229] = decryptString(-18122, 19864);
        entries[230] = decryptString(-18123, 10293);
        entries[231] = decryptString(-18124, 723);
        entries[232] = decryptString(-18117, -14745);
        entries[233] = decryptString(-18118, -2599);
        entries[234] = decryptString(-18119, 25095);
        entries[235] = decryptString(-18120, 2595);
        entries[236] = decryptString(-18113, 20757);
        entries[237] = decryptString(-18114, -980);
        entries[238] = decryptString(-18115, -23828);
        entries[239] = decryptString(-18116, 2266);
        entries[240] = decryptString(-18141, 17412);
        entries[241] = decryptString(-18142, 17575);
        entries[242] = decryptString(-18143, 28795);
        entries[243] = decryptString(-18144, 12604);
        entries[244] = decryptString(-18137, 13776);
        entries[245] = decryptString(-18138, 8453);
        entries[246] = decryptString(-18139, -11697);
        entries[247] = decryptString(-18140, 22799);
        entries[248] = decryptString(-18133, -19801);
        entries[249] = decryptString(-18134, 65);
        entries[250] = decryptString(-18135, -11203);
        entries[251] = decryptString(-18136, 1440);
        entries[252] = decryptString(-18129, 19333);
        entries[253] = decryptString(-18130, -12329);
        entries[254] = decryptString(-18131, -29251);
        entries[255] = decryptString(-18132, 2475);
        entries[256] = decryptString(-18221, 18617);
        entries[257] = decryptString(-18222, -30433);
        entries[258] = decryptString(-18223, -3036);
        entries[259] = decryptString(-18224, -6046);
        entries[260] = decryptString(-18217, -30844);
        entries[261] = decryptString(-18218, 12015);
        entries[262] = decryptString(-18219, -22527);
        entries[263] = decryptString(-18220, 6651);
        entries[264] = decryptString(-18213, -1463);
        entries[265] = decryptString(-18214, 32187);
        entries[266] = decryptString(-18215, 10476);
        entries[267] = decryptString(-18216, -28021);
        entries[268] = decryptString(-18209, -11640);
        entries[269] = decryptString(-18210, 3250);
        entries[270] = decryptString(-18211, 10955);
        entries[271] = decryptString(-18212, -25645);
        entries[272] = decryptString(-18237, 13736);
        entries[273] = decryptString(-18238, -988);
        entries[274] = decryptString(-18239, 13984);
        entries[275] = decryptString(-18240, 30224);
        entries[276] = decryptString(-18233, -1361);
        entries[277] = decryptString(-18234, -17914);
        entries[278] = decryptString(-18235, 18924);
        entries[279] = decryptString(-18236, -32753);
        entries[280] = decryptString(-18229, -9946);
        entries[281] = decryptString(-18230, -19655);
        entries[282] = decryptString(-18231, 13438);
        entries[283] = decryptString(-18232, -4215);
        entries[284] = decryptString(-18225, 22765);
        entries[285] = decryptString(-18226, 25200);
        entries[286] = decryptString(-18227, -6969);
        entries[287] = decryptString(-18228, -22151);
        entries[288] = decryptString(-18189, 22243);
        entries[289] = decryptString(-18190, -13920);
        entries[290] = decryptString(-18191, 15923);
        entries[291] = decryptString(-18192, 17473);
        entries[292] = decryptString(-18185, 12390);
        entries[293] = decryptString(-18186, -25017);
        entries[294] = decryptString(-18187, 9267);
        entries[295] = decryptString(-18188, -24751);
        entries[296] = decryptString(-18181, 32530);
        entries[297] = decryptString(-18182, -1810);
        entries[298] = decryptString(-18183, 9599);
        entries[299] = decryptString(-18184, 12951);
        entries[300] = decryptString(-18177, 11171);
        entries[301] = decryptString(-18178, 16513);
        entries[302] = decryptString(-18179, -6851);
        entries[303] = decryptString(-18180, 16043);
        entries[304] = decryptString(-18205, -11903);
        entries[305] = decryptString(-18206, -726);
        entries[306] = decryptString(-18207, -28097);
        entries[307] = decryptString(-18208, -6690);
        entries[308] = decryptString(-18201, 19784);
        entries[309] = decryptString(-18202, 16777);
        entries[310] = decryptString(-18203, -4991);
        entries[311] = decryptString(-18204, 12055);
        entries[312] = decryptString(-18197, -2024);
        entries[313] = decryptString(-18198, -24557);
        entries[314] = decryptString(-18199, 23175);
        entries[315] = decryptString(-18200, 5077);
        entries[316] = decryptString(-18193, 18639);
        entries[317] = decryptString(-18194, -15665);
        entries[318] = decryptString(-18195, -12905);
        entries[319] = decryptString(-18196, -22720);
        entries[320] = decryptString(-18285, 25620);
        entries[321] = decryptString(-18286, 27717);
        entries[322] = decryptString(-18287, 5956);
        entries[323] = decryptString(-18288, 26673);
        entries[324] = decryptString(-18281, 28896);
        entries[325] = decryptString(-18282, -21500);
        entries[326] = decryptString(-18283, 1536);
        entries[327] = decryptString(-18284, 2954);
        entries[328] = decryptString(-18277, 26210);
        entries[329] = decryptString(-18278, -30261);
        entries[330] = decryptString(-18279, -16833);
        entries[331] = decryptString(-18280, 30660);
        entries[332] = decryptString(-18273, -7335);
        entries[333] = decryptString(-18274, 6366);
        entries[334] = decryptString(-18275, -18830);
        entries[335] = decryptString(-18276, 18081);
        entries[336] = decryptString(-18301, 10110);
        entries[337] = decryptString(-18302, -25575);
        entries[338] = decryptString(-18303, -3991);
        entries[339] = decryptString(-18304, -4535);
        entries[340] = decryptString(-18297, 25862);
        entries[341] = decryptString(-18298, -28445);
        entries[342] = decryptString(-18299, 21707);
        entries[343] = decryptString(-18300, -820);
        entries[344] = decryptString(-18293, -20525);
        entries[345] = decryptString(-18294, 8426);
        entries[346] = decryptString(-18295, -4943);
        entries[347] = decryptString(-18296, -7398);
        entries[348] = decryptString(-18289, -9920);
        entries[349] = decryptString(-18290, -27256);
        entries[350] = decryptString(-18291, 29518);
        entries[351] = decryptString(-18292, 5735);
        entries[352] = decryptString(-18253, 27696);
        entries[353] = decryptString(-18254, -13645);
        entries[354] = decryptString(-18255, -10472);
        entries[355] = decryptString(-18256, -32694);
        entries[356] = decryptString(-18249, -14449);
        entries[357] = decryptString(-18250, 4460);
        entries[358] = decryptString(-18251, 14496);
        entries[359] = decryptString(-18252, -8304);
        entries[360] = decryptString(-18245, 17705);
        entries[361] = decryptString(-18246, 30785);
        entries[362] = decryptString(-18247, -22624);
        entries[363] = decryptString(-18248, -26104);
        entries[364] = decryptString(-18241, 26366);
        entries[365] = decryptString(-18242, -23898);
        entries[366] = decryptString(-18243, -28649);
        entries[367] = decryptString(-18244, 9525);
        entries[368] = decryptString(-18269, 10330);
        entries[369] = decryptString(-18270, -22150);
        entries[370] = decryptString(-18271, 8922);
        entries[371] = decryptString(-18272, 12485);
        entries[372] = decryptString(-18265, 20725);
        entries[373] = decryptString(-18266, -6521);
        entries[374] = decryptString(-18267, -27207);
        entries[375] = decryptString(-18268, -14348);
        entries[376] = decryptString(-18261, 30444);
        entries[377] = decryptString(-18262, -14130);
        entries[378] = decryptString(-18263, 11309);
        entries[379] = decryptString(-18264, -16869);
        entries[380] = decryptString(-18257, 10269);
        entries[381] = decryptString(-18258, -3121);
        entries[382] = decryptString(-18259, 22449);
        entries[383] = decryptString(-18260, -25013);
        entries[384] = decryptString(-18349, 24143);
        entries[385] = decryptString(-18350, 4095);
        entries[386] = decryptString(-18351, 21851);
        entries[387] = decryptString(-18352, 31502);
        entries[388] = decryptString(-18345, -20117);
        entries[389] = decryptString(-18346, -3927);
        entries[390] = decryptString(-18347, 6128);
        entries[391] = decryptString(-18348, -8632);
        entries[392] = decryptString(-18341, 29806);
        entries[393] = decryptString(-18342, -19931);
        entries[394] = decryptString(-18343, -9102);
        entries[395] = decryptString(-18344, -30462);
        entries[396] = decryptString(-18337, -28940);
        entries[397] = decryptString(-18338, 13462);
        entries[398] = decryptString(-18339, 23101);
        entries[399] = decryptString(-18340, 9117);
        entries[400] = decryptString(-18365, 31056);
        entries[401] = decryptString(-18366, -91);
        entries[402] = decryptString(-18367, -3019);
        entries[403] = decryptString(-18368, -4499);
        entries[404] = decryptString(-18361, 14969);
        entries[405] = decryptString(-18362, -556);
        entries[406] = decryptString(-18363, -3481);
        entries[407] = decryptString(-18364, -20882);
        entries[408] = decryptString(-18357, -3154);
        entries[409] = decryptString(-18358, -1358);
        entries[410] = decryptString(-18359, 19761);
        entries[411] = decryptString(-18360, -32009);
        entries[412] = decryptString(-18353, -19013);
        entries[413] = decryptString(-18354, -6415);
        entries[414] = decryptString(-18355, 4199);
        entries[415] = decryptString(-18356, -11824);
        entries[416] = decryptString(-18317, -28813);
        entries[417] = decryptString(-18318, -16446);
        entries[418] = decryptString(-18319, 20808);
        entries[419] = decryptString(-18320, -17902);
        entries[420] = decryptString(-18313, -5129);
        entries[421] = decryptString(-18314, 14934);
        entries[422] = decryptString(-18315, 8934);
        entries[423] = decryptString(-18316, 31107);
        entries[424] = decryptString(-18309, 21541);
        entries[425] = decryptString(-18310, -27427);
        entries[426] = decryptString(-18311, 19414);
        entries[427] = decryptString(-18312, 3389);
        entries[428] = decryptString(-18305, 26772);
        entries[429] = decryptString(-18306, 62);
        entries[430] = decryptString(-18307, 13985);
        entries[431] = decryptString(-18308, 27790);
        entries[432] = decryptString(-18333, 31449);
        entries[433] = decryptString(-18334, -28193);
        entries[434] = decryptString(-18335, -19683);
        entries[435] = decryptString(-18336, 6254);
        entries[436] = decryptString(-18329, 1860);
        entries[437] = decryptString(-18330, -5468);
        entries[438] = decryptString(-18331, 28127);
        // Slot 439 holds the Class for char. It sits far from the other Class slots, so code that
        // assumes Class values appear only near the start of the table would miss it.
        entries[439] = char.class;
        // This is the decodedStrings partner for slot 439.
        decodedStrings[439] = decryptString(-18332, -22065);
        entries[440] = decryptString(-18325, -9232);
        entries[441] = decryptString(-18326, -16237);
        entries[442] = decryptString(-18327, -16857);
        entries[443] = decryptString(-18328, -23310);
        entries[444] = decryptString(-18321, 10593);
        entries[445] = decryptString(-18322, -28312);
        entries[446] = decryptString(-18323, -27453);
        entries[447] = decryptString(-18324, 13238);
        entries[448] = decryptString(-18413, -737);
        entries[449] = decryptString(-18414, 14899);
        entries[450] = decryptString(-18415, 12649);
        entries[451] = decryptString(-18416, 18434);
        entries[452] = decryptString(-18409, 5582);
        entries[453] = decryptString(-18410, -5375);
        entries[454] = decryptString(-18411, 14731);
        entries[455] = decryptString(-18412, 24335);
        entries[456] = decryptString(-18405, -14288);
        entries[457] = decryptString(-18406, -19986);
        entries[458] = decryptString(-18407, -11360);
        entries[459] = decryptString(-18408, -31975);
        entries[460] = decryptString(-18401, 26278);
        entries[461] = decryptString(-18402, 7304);
        entries[462] = decryptString(-18403, -18735);
        entries[463] = decryptString(-18404, -12329);
        entries[464] = decryptString(-18429, 846);
        entries[465] = decryptString(-18430, 3096);
        entries[466] = decryptString(-18431, -19870);
        entries[467] = decryptString(-18432, 3636);
        entries[468] = decryptString(-18425, -15801);
        entries[469] = decryptString(-18426, 7690);
        entries[470] = decryptString(-18427, -18618);
        entries[471] = decryptString(-18428, -18791);
        entries[472] = decryptString(-18421, -23062);
        entries[473] = decryptString(-18422, 1287);
        entries[474] = decryptString(-18423, -31522);
        entries[475] = decryptString(-18424, -14160);
        entries[476] = decryptString(-18417, 28419);
        entries[477] = decryptString(-18418, 15338);
        entries[478] = decryptString(-18419, -25953);
        entries[479] = decryptString(-18420, 27152);
        entries[480] = decryptString(-18381, 22946);
        entries[481] = decryptString(-18382, 19019);
        entries[482] = decryptString(-18383, 30003);
        entries[483] = decryptString(-18384, 28983);
        entries[484] = decryptString(-18377, 13855);
        entries[485] = decryptString(-18378, -21258);
        entries[486] = decryptString(-18379, 26749);
        entries[487] = decryptString(-18380, 13043);
        entries[488] = decryptString(-18373, -30137);
        entries[489] = decryptString(-18374, -29801);
        entries[490] = decryptString(-18375, -23788);
        entries[491] = decryptString(-18376, 17999);
        entries[492] = decryptString(-18369, 10814);
        entries[493] = decryptString(-18370, -7797);
        entries[494] = decryptString(-18371, 28360);
        entries[495] = decryptString(-18372, 3681);
        entries[496] = decryptString(-18397, -976);
        entries[497] = decryptString(-18398, -11791);
        entries[498] = decryptString(-18399, 32463);
        entries[499] = decryptString(-18400, -31057);
        entries[500] = decryptString(-18393, -17360);
        entries[501] = decryptString(-18394, 12751);
        entries[502] = decryptString(-18395, 16431);
        entries[503] = decryptString(-18396, 25794);
        entries[504] = decryptString(-18389, 7371);
        entries[505] = decryptString(-18390, 6427);
        entries[506] = decryptString(-18391, -5350);
        entries[507] = decryptString(-18392, 26224);
        entries[508] = decryptString(-18385, -21000);
        entries[509] = decryptString(-18386, 11305);
        entries[510] = decryptString(-18387, 12398);
        entries[511] = decryptString(-18388, 18053);
        entries[512] = decryptString(-17453, -18905);
        entries[513] = decryptString(-17454, 25241);
        entries[514] = decryptString(-17455, 2942);
        entries[515] = decryptString(-17456, 20758);
        entries[516] = decryptString(-17449, 22821);
        entries[517] = decryptString(-17450, 6072);
        entries[518] = decryptString(-17451, 19227);
        entries[519] = decryptString(-17452, -16341);
        entries[520] = decryptString(-17445, -31264);
        entries[521] = decryptString(-17446, 24937);
        entries[522] = decryptString(-17447, 14916);
        entries[523] = decryptString(-17448, -660);
        entries[524] = decryptString(-17441, -1937);
        entries[525] = decryptString(-17442, -15661);
        entries[526] = decryptString(-17443, 23109);
        entries[527] = decryptString(-17444, 22136);
        entries[528] = decryptString(-17469, 3779);
        entries[529] = decryptString(-17470, 22844);
        entries[530] = decryptString(-17471, -30358);
        entries[531] = decryptString(-17472, 16502);
        entries[532] = decryptString(-17465, 23982);
        entries[533] = decryptString(-17466, -7129);
        entries[534] = decryptString(-17467, 28174);
        entries[535] = decryptString(-17468, 13859);
        entries[536] = decryptString(-17461, -29464);
        entries[537] = decryptString(-17462, -2326);
        entries[538] = decryptString(-17463, -5414);
        entries[539] = decryptString(-17464, 18506);
        entries[540] = decryptString(-17457, 2395);
        entries[541] = decryptString(-17458, -30285);
        entries[542] = decryptString(-17459, -32125);
        entries[543] = decryptString(-17460, -22393);
        entries[544] = decryptString(-17421, 6008);
        entries[545] = decryptString(-17422, -2517);
        entries[546] = decryptString(-17423, -27690);
        entries[547] = decryptString(-17424, 22659);
        entries[548] = decryptString(-17417, 31763);
        entries[549] = decryptString(-17418, 1931);
        entries[550] = decryptString(-17419, -22058);
        entries[551] = decryptString(-17420, 32171);
        entries[552] = decryptString(-17413, 2532);
        entries[553] = decryptString(-17414, -12093);
        entries[554] = decryptString(-17415, -31345);
        entries[555] = decryptString(-17416, 1119);
        entries[556] = decryptString(-17409, 15088);
        entries[557] = decryptString(-17410, -12449);
        entries[558] = decryptString(-17411, -25965);
        entries[559] = decryptString(-17412, 3668);
        entries[560] = decryptString(-17437, 3117);
        entries[561] = decryptString(-17438, -6463);
        entries[562] = decryptString(-17439, 15148);
        entries[563] = decryptString(-17440, 9274);
        entries[564] = decryptString(-17433, 6352);
        entries[565] = decryptString(-17434, -8411);
        entries[566] = decryptString(-17435, 17692);
        entries[567] = decryptString(-17436, -13144);
        entries[568] = decryptString(-17429, -4593);
        entries[569] = decryptString(-17430, -2651);
        entries[570] = decryptString(-17431, 16456);
        entries[571] = decryptString(-17432, 30628);
        entries[572] = decryptString(-17425, -29273);
        entries[573] = decryptString(-17426, -17595);
        entries[574] = decryptString(-17427, 11230);
        entries[575] = decryptString(-17428, 10813);
        entries[576] = decryptString(-17517, -1300);
        entries[577] = decryptString(-17518, 11743);
        entries[578] = decryptString(-17519, 23202);
        entries[579] = decryptString(-17520, -11957);
        entries[580] = decryptString(-17513, -15826);
        entries[581] = decryptString(-17514, -26972);
        entries[582] = decryptString(-17515, 28387);
        entries[583] = decryptString(-17516, -27919);
        entries[584] = decryptString(-17509, -7837);
        entries[585] = decryptString(-17510, -1330);
        entries[586] = decryptString(-17511, 28285);
        entries[587] = decryptString(-17512, -3812);
        entries[588] = decryptString(-17505, 12547);
        entries[589] = decryptString(-17506, -1960);
        entries[590] = decryptString(-17507, -19015);
        entries[591] = decryptString(-17508, -17969);
        entries[592] = decryptString(-17533, 17061);
        entries[593] = decryptString(-17534, -31404);
        entries[594] = decryptString(-17535, 24583);
        entries[595] = decryptString(-17536, -4373);
        entries[596] = decryptString(-17529, -11302);
        entries[597] = decryptString(-17530, 9188);
        entries[598] = decryptString(-17531, -5611);
        entries[599] = decryptString(-17532, -13260);
        entries[600] = decryptString(-17525, 5544);
        entries[601] = decryptString(-17526, -7939);
        entries[602] = decryptString(-17527, 3382);
        entries[603] = decryptString(-17528, -590);
        entries[604] = decryptString(-17521, -15364);
        entries[605] = decryptString(-17522, 27837);
        entries[606] = decryptString(-17523, -20444);
        entries[607] = decryptString(-17524, 23297);
        entries[608] = decryptString(-17485, 9071);
        entries[609] = decryptString(-17486, -15157);
        entries[610] = decryptString(-17487, 16157);
        entries[611] = decryptString(-17488, 21115);
        entries[612] = decryptString(-17481, 4946);
        entries[613] = decryptString(-17482, -29230);
        entries[614] = decryptString(-17483, 2409);
        entries[615] = decryptString(-17484, -30412);
        entries[616] = decryptString(-17477, -28080);
        entries[617] = decryptString(-17478, 30782);
        entries[618] = decryptString(-17479, -3515);
        entries[619] = decryptString(-17480, -18712);
        entries[620] = decryptString(-17473, -22456);
        entries[621] = decryptString(-17474, 7569);
        entries[622] = decryptString(-17475, -9274);
        entries[623] = decryptString(-17476, -12551);
        entries[624] = decryptString(-17501, -32452);
        entries[625] = decryptString(-17502, 23861);
        entries[626] = decryptString(-17503, -425);
        entries[627] = decryptString(-17504, -15197);
        entries[628] = decryptString(-17497, 716);
        entries[629] = decryptString(-17498, 15722);
        entries[630] = decryptString(-17499, 12805);
        entries[631] = decryptString(-17500, 30280);
        entries[632] = decryptString(-17493, -15644);
        entries[633] = decryptString(-17494, 18637);
        entries[634] = decryptString(-17495, 27794);
        entries[635] = decryptString(-17496, 7233);
        entries[636] = decryptString(-17489, 13899);
        entries[637] = decryptString(-17490, 14281);
        entries[638] = decryptString(-17491, 21743);
        entries[639] = decryptString(-17492, 1011);
        entries[640] = decryptString(-17581, -26153);
        entries[641] = decryptString(-17582, -6983);
        entries[642] = decryptString(-17583, 20240);
        entries[643] = decryptString(-17584, -32249);
        entries[644] = decryptString(-17577, -18553);
        entries[645] = decryptString(-17578, 4182);
        entries[646] = decryptString(-17579, 28969);
        entries[647] = decryptString(-17580, 8640);
        entries[648] = decryptString(-17573, -29102);
        entries[649] = decryptString(-17574, 2016);
        entries[650] = decryptString(-17575, 11821);
        entries[651] = decryptString(-17576, -14938);
        entries[652] = decryptString(-17569, 25189);
        entries[653] = decryptString(-17570, -30084);
        entries[654] = decryptString(-17571, 2278);
        entries[655] = decryptString(-17572, 14682);
        entries[656] = decryptString(-17597, -16560);
        entries[657] = decryptString(-17598, 22743);
        entries[658] = decryptString(-17599, -29503);
        entries[659] = decryptString(-17600, -14944);
        entries[660] = decryptString(-17593, -15117);
        entries[661] = decryptString(-17594, 13910);
        entries[662] = decryptString(-17595, -3879);
        entries[663] = decryptString(-17596, -11997);
        entries[664] = decryptString(-17589, -22842);
        entries[665] = decryptString(-17590, 28764);
        entries[666] = decryptString(-17591, 4325);
        entries[667] = decryptString(-17592, 22378);
        entries[668] = decryptString(-17585, 28683);
        entries[669] = decryptString(-17586, -29778);
        entries[670] = decryptString(-17587, -19477);
        entries[671] = decryptString(-17588, -23638);
        entries[672] = decryptString(-17549, -31736);
        entries[673] = decryptString(-17550, -28383);
        entries[674] = decryptString(-17551, -14605);
        entries[675] = decryptString(-17552, -17838);
        entries[676] = decryptString(-17545, -10648);
        entries[677] = decryptString(-17546, -31991);
        entries[678] = decryptString(-17547, 32169);
        entries[679] = decryptString(-17548, 17518);
        entries[680] = decryptString(-17541, 1808);
        entries[681] = decryptString(-17542, 27202);
        entries[682] = decryptString(-17543, -15797);
        entries[683] = decryptString(-17544, 9221);
        entries[684] = decryptString(-17537, 24181);
        entries[685] = decryptString(-17538, 31008);
        entries[686] = decryptString(-17539, 7297);
        entries[687] = decryptString(-17540, 6013);
        entries[688] = decryptString(-17565, 30401);
        entries[689] = decryptString(-17566, -10338);
        entries[690] = decryptString(-17567, 27451);
        entries[691] = decryptString(-17568, 1445);
        entries[692] = decryptString(-17561, 30426);
        entries[693] = decryptString(-17562, 15668);
        entries[694] = decryptString(-17563, -1132);
        entries[695] = decryptString(-17564, -18715);
        entries[696] = decryptString(-17557, 24627);
        entries[697] = decryptString(-17558, -25605);
        entries[698] = decryptString(-17559, -13392);
        entries[699] = decryptString(-17560, -1854);
        entries[700] = decryptString(-17553, -9035);
        entries[701] = decryptString(-17554, 11212);
        entries[702] = decryptString(-17555, -15027);
        entries[703] = decryptString(-17556, -21818);
        entries[704] = decryptString(-17645, 31891);
        entries[705] = decryptString(-17646, -30564);
        entries[706] = decryptString(-17647, -23137);
        entries[707] = decryptString(-17648, -23374);
        entries[708] = decryptString(-17641, -26580);
        entries[709] = decryptString(-17642, -2573);
        entries[710] = decryptString(-17643, -22361);
        entries[711] = decryptString(-17644, 17003);
        entries[712] = decryptString(-17637, -1575);
        entries[713] = decryptString(-17638, 15975);
        entries[714] = decryptString(-17639, -15402);
        entries[715] = decryptString(-17640, 28333);
        entries[716] = decryptString(-17633, -28700);
        entries[717] = decryptString(-17634, -21980);
        entries[718] = decryptString(-17635, -5823);
        entries[719] = decryptString(-17636, -4124);
        entries[720] = decryptString(-17661, -19782);
        entries[721] = decryptString(-17662, 14211);
        entries[722] = decryptString(-17663, 28729);
        entries[723] = decryptString(-17664, 30537);
        entries[724] = decryptString(-17657, 4908);
        entries[725] = decryptString(-17658, 6059);
        entries[726] = decryptString(-17659, -31504);
        entries[727] = decryptString(-17660, 18176);
        entries[728] = decryptString(-17653, -6818);
        entries[729] = decryptString(-17654, 22184);
        entries[730] = decryptString(-17655, 23322);
        entries[731] = decryptString(-17656, -13904);
        entries[732] = decryptString(-17649, -5713);
        entries[733] = decryptString(-17650, -24570);
        entries[734] = decryptString(-17651, 31476);
        entries[735] = decryptString(-17652, 24846);
        entries[736] = decryptString(-17613, 14510);
        entries[737] = decryptString(-17614, 6746);
        entries[738] = decryptString(-17615, 25373);
        entries[739] = decryptString(-17616, 4912);
        entries[740] = decryptString(-17609, -8365);
        entries[741] = decryptString(-17610, -31769);
        entries[742] = decryptString(-17611, -23955);
        entries[743] = decryptString(-17612, -29338);
        entries[744] = decryptString(-17605, 2055);
        entries[745] = decryptString(-17606, 28944);
        entries[746] = decryptString(-17607, -4945);
        entries[747] = decryptString(-17608, 28937);
        entries[748] = decryptString(-17601, 12282);
        entries[749] = decryptString(-17602, 17712);
        entries[750] = decryptString(-17603, -14946);
        entries[751] = decryptString(-17604, 9803);
        entries[752] = decryptString(-17629, -6043);
        entries[753] = decryptString(-17630, 4453);
        entries[754] = decryptString(-17631, 19893);
        entries[755] = decryptString(-17632, 10905);
        entries[756] = decryptString(-17625, 24888);
        entries[757] = decryptString(-17626, 11836);
        entries[758] = decryptString(-17627, 27887);
        entries[759] = decryptString(-17628, 15756);
        entries[760] = decryptString(-17621, -5811);
        entries[761] = decryptString(-17622, 25426);
        entries[762] = decryptString(-17623, 4469);
        entries[763] = decryptString(-17624, 23392);
        entries[764] = decryptString(-17617, 15885);
        entries[765] = decryptString(-17618, 8843);
        entries[766] = decryptString(-17619, -8956);
        entries[767] = decryptString(-17620, -22404);
        entries[768] = decryptString(-17709, 31346);
        // Slot 769 holds the Class for byte and needs the same type check as the other Class
        // slots.
        entries[769] = byte.class;
        // This is the decodedStrings partner for slot 769.
        decodedStrings[769] = decryptString(-17710, 31488);
        entries[770] = decryptString(-17711, 25910);
        entries[771] = decryptString(-17712, 14236);
        entries[772] = decryptString(-17705, -5323);
        entries[773] = decryptString(-17706, 12429);
        entries[774] = decryptString(-17707, -20238);
        entries[775] = decryptString(-17708, -1931);
        entries[776] = decryptString(-17701, 9264);
        entries[777] = decryptString(-17702, -15343);
        entries[778] = decryptString(-17703, 12377);
        entries[779] = decryptString(-17704, -5355);
        entries[780] = decryptString(-17697, -9699);
        entries[781] = decryptString(-17698, -8619);
        entries[782] = decryptString(-17699, 29129);
        entries[783] = decryptString(-17700, -31253);
        entries[784] = decryptString(-17725, 20232);
        entries[785] = decryptString(-17726, -23419);
        entries[786] = decryptString(-17727, 26528);
        entries[787] = decryptString(-17728, -1236);
        entries[788] = decryptString(-17721, 9119);
        entries[789] = decryptString(-17722, 12185);
        entries[790] = decryptString(-17723, 4056);
        entries[791] = decryptString(-17724, -1187);
        entries[792] = decryptString(-17717, 26203);
        entries[793] = decryptString(-17718, -412);
        entries[794] = decryptString(-17719, 13948);
        entries[795] = decryptString(-17720, -28693);
        entries[796] = decryptString(-17713, -9346);
        entries[797] = decryptString(-17714, -29479);
        entries[798] = decryptString(-17715, 22182);
        entries[799] = decryptString(-17716, 3225);
        entries[800] = decryptString(-17677, 27013);
        entries[801] = decryptString(-17678, 5779);
        entries[802] = decryptString(-17679, -18607);
        entries[803] = decryptString(-17680, 23343);
        entries[804] = decryptString(-17673, -2422);
        entries[805] = decryptString(-17674, -10099);
        entries[806] = decryptString(-17675, -7746);
        entries[807] = decryptString(-17676, 6878);
        entries[808] = decryptString(-17669, 18552);
        entries[809] = decryptString(-17670, -1704);
        entries[810] = decryptString(-17671, 14027);
        entries[811] = decryptString(-17672, 21351);
        entries[812] = decryptString(-17665, -4518);
        entries[813] = decryptString(-17666, 22128);
        entries[814] = decryptString(-17667, -24020);
        entries[815] = decryptString(-17668, -13610);
        entries[816] = decryptString(-17693, 17464);
        entries[817] = decryptString(-17694, 5345);
        entries[818] = decryptString(-17695, 1198);
        entries[819] = decryptString(-17696, 4878);
        entries[820] = decryptString(-17689, -30418);
        entries[821] = decryptString(-17690, 27311);
        entries[822] = decryptString(-17691, 21906);
        entries[823] = decryptString(-17692, 11187);
        entries[824] = decryptString(-17685, -30141);
        entries[825] = decryptString(-17686, -9946);
        entries[826] = decryptString(-17687, 29598);
        entries[827] = decryptString(-17688, -6058);
        entries[828] = decryptString(-17681, -14963);
        entries[829] = decryptString(-17682, 5727);
        entries[830] = decryptString(-17683, 28495);
        entries[831] = decryptString(-17684, -7469);
        entries[832] = decryptString(-17773, 10484);
        entries[833] = decryptString(-17774, -19659);
        entries[834] = decryptString(-17775, -1679);
        entries[835] = decryptString(-17776, 666);
        entries[836] = decryptString(-17769, -18210);
        entries[837] = decryptString(-17770, -28379);
        entries[838] = decryptString(-17771, -25525);
        entries[839] = decryptString(-17772, 5744);
        entries[840] = decryptString(-17765, -5500);
        entries[841] = decryptString(-17766, -31891);
        entries[842] = decryptString(-17767, -17872);
        entries[843] = decryptString(-17768, -31262);
        entries[844] = decryptString(-17761, -12829);
        entries[845] = decryptString(-17762, -7517);
        entries[846] = decryptString(-17763, -7604);
        entries[847] = decryptString(-17764, -31087);
        entries[848] = decryptString(-17789, -17891);
        entries[849] = decryptString(-17790, 14349);
        entries[850] = decryptString(-17791, 18407);
        entries[851] = decryptString(-17792, 17783);
        entries[852] = decryptString(-17785, 14672);
        entries[853] = decryptString(-17786, 12233);
        entries[854] = decryptString(-17787, 15203);
        entries[855] = decryptString(-17788, -27653);
        entries[856] = decryptString(-17781, -6833);
        entries[857] = decryptString(-17782, -21348);
        entries[858] = decryptString(-17783, -5141);
        entries[859] = decryptString(-17784, 1184);
        entries[860] = decryptString(-17777, -23302);
        entries[861] = decryptString(-17778, -16681);
        entries[862] = decryptString(-17779, -17119);
        entries[863] = decryptString(-17780, 2191);
        entries[864] = decryptString(-17741, -16789);
        entries[865] = decryptString(-17742, -12015);
        entries[866] = decryptString(-17743, 7972);
        entries[867] = decryptString(-17744, -1050);
        entries[868] = decryptString(-17737, -11290);
        entries[869] = decryptString(-17738, 11227);
        entries[870] = decryptString(-17739, -29292);
        entries[871] = decryptString(-17740, 14245);
        entries[872] = decryptString(-17733, 26236);
        entries[873] = decryptString(-17734, 15617);
        entries[874] = decryptString(-17735, -14726);
        entries[875] = decryptString(-17736, 23186);
        entries[876] = decryptString(-17729, 5732);
        entries[877] = decryptString(-17730, 18692);
        entries[878] = decryptString(-17731, -17168);
        entries[879] = decryptString(-17732, 25132);
        entries[880] = decryptString(-17757, -2578);
        entries[881] = decryptString(-17758, -22175);
        entries[882] = decryptString(-17759, 21371);
        entries[883] = decryptString(-17760, -15376);
        entries[884] = decryptString(-17753, -19488);
        entries[885] = decryptString(-17754, 27354);
        entries[886] = decryptString(-17755, -28692);
        entries[887] = decryptString(-17756, -32421);
        entries[888] = decryptString(-17749, 21078);
        entries[889] = decryptString(-17750, 19701);
        entries[890] = decryptString(-17751, -10087);
        entries[891] = decryptString(-17752, -23929);
        entries[892] = decryptString(-17745, 26374);
        entries[893] = decryptString(-17746, 21075);
        entries[894] = decryptString(-17747, -12205);
        entries[895] = decryptString(-17748, 23515);
        entries[896] = decryptString(-17837, -23010);
        entries[897] = decryptString(-17838, 11384);
        entries[898] = decryptString(-17839, -17193);
        entries[899] = decryptString(-17840, 30605);
        entries[900] = decryptString(-17833, 6326);
        entries[901] = decryptString(-17834, -22479);
        entries[902] = decryptString(-17835, 30140);
        entries[903] = decryptString(-17836, 25243);
        entries[904] = decryptString(-17829, 23277);
        entries[905] = decryptString(-17830, -2994);
        entries[906] = decryptString(-17831, 12098);
        entries[907] = decryptString(-17832, -3076);
        entries[908] = decryptString(-17825, 19165);
        entries[909] = decryptString(-17826, 29098);
        entries[910] = decryptString(-17827, -7096);
        entries[911] = decryptString(-17828, -31650);
        entries[912] = decryptString(-17853, -17938);
        entries[913] = decryptString(-17854, -9695);
        entries[914] = decryptString(-17855, -3089);
        entries[915] = decryptString(-17856, -31719);
        entries[916] = decryptString(-17849, -955);
        entries[917] = decryptString(-17850, 1931);
        entries[918] = decryptString(-17851, -20188);
        entries[919] = decryptString(-17852, -5441);
        entries[920] = decryptString(-17845, -5960);
        entries[921] = decryptString(-17846, -6640);
        entries[922] = decryptString(-17847, -18420);
        entries[923] = decryptString(-17848, 19642);
        entries[924] = decryptString(-17841, 5872);
        entries[925] = decryptString(-17842, 32561);
        entries[926] = decryptString(-17843, 31753);
        entries[927] = decryptString(-17844, 16191);
        entries[928] = decryptString(-17805, -6630);
        entries[929] = decryptString(-17806, -29112);
        entries[930] = decryptString(-17807, 8998);
        entries[931] = decryptString(-17808, 11112);
        entries[932] = decryptString(-17801, 24703);
        entries[933] = decryptString(-17802, 21730);
        entries[934] = decryptString(-17803, -19900);
        entries[935] = decryptString(-17804, -8100);
        entries[936] = decryptString(-17797, -853);
        entries[937] = decryptString(-17798, -30195);
        entries[938] = decryptString(-17799, 20187);
        entries[939] = decryptString(-17800, 7108);
        entries[940] = decryptString(-17793, -21842);
        entries[941] = decryptString(-17794, 10200);
        entries[942] = decryptString(-17795, -31436);
        entries[943] = decryptString(-17796, -30133);
        entries[944] = decryptString(-17821, -2312);
        entries[945] = decryptString(-17822, -25320);
        entries[946] = decryptString(-17823, -25652);
        entries[947] = decryptString(-17824, -30896);
        entries[948] = decryptString(-17817, -31294);
        entries[949] = decryptString(-17818, -20544);
        entries[950] = decryptString(-17819, 7713);
        entries[951] = decryptString(-17820, 17868);
        entries[952] = decryptString(-17813, 10387);
        entries[953] = decryptString(-17814, -12624);
        entries[954] = decryptString(-17815, 26307);
        entries[955] = decryptString(-17816, 17024);
        entries[956] = decryptString(-17809, -24713);
        entries[957] = decryptString(-17810, 4192);
        entries[958] = decryptString(-17811, 26695);
        entries[959] = decryptString(-17812, -20202);
        entries[960] = decryptString(-17901, -18873);
        entries[961] = decryptString(-17902, 21242);
        entries[962] = decryptString(-17903, 388);
        entries[963] = decryptString(-17904, -15336);
        entries[964] = decryptString(-17897, 510);
        entries[965] = decryptString(-17898, 4731);
        entries[966] = decryptString(-17899, -24540);
        entries[967] = decryptString(-17900, -13355);
        entries[968] = decryptString(-17893, 25011);
        entries[969] = decryptString(-17894, 25525);
        entries[970] = decryptString(-17895, -21672);
        entries[971] = decryptString(-17896, -23272);
        entries[972] = decryptString(-17889, 28149);
        entries[973] = decryptString(-17890, -18918);
        entries[974] = decryptString(-17891, -12077);
        entries[975] = decryptString(-17892, 26410);
        entries[976] = decryptString(-17917, -9661);
        entries[977] = decryptString(-17918, -3976);
        entries[978] = decryptString(-17919, -27297);
        entries[979] = decryptString(-17920, -28716);
        entries[980] = decryptString(-17913, -14461);
        entries[981] = decryptString(-17914, 10139);
        entries[982] = decryptString(-17915, 20280);
        entries[983] = decryptString(-17916, -12007);
        entries[984] = decryptString(-17909, -28049);
        entries[985] = decryptString(-17910, -30257);
        entries[986] = decryptString(-17911, -16674);
        entries[987] = decryptString(-17912, 26685);
        entries[988] = decryptString(-17905, 32037);
        entries[989] = decryptString(-17906, 17996);
        entries[990] = decryptString(-17907, -27526);
        entries[991] = decryptString(-17908, -26251);
        entries[992] = decryptString(-17869, 238);
        entries[993] = decryptString(-17870, 25974);
        entries[994] = decryptString(-17871, -18132);
        entries[995] = decryptString(-17872, -4169);
        entries[996] = decryptString(-17865, 10923);
        entries[997] = decryptString(-17866, 1563);
        entries[998] = decryptString(-17867, 8772);
        entries[999] = decryptString(-17868, 24851);
        entries[1000] = decryptString(-17861, 18802);
        entries[1001] = decryptString(-17862, 14840);
        entries[1002] = decryptString(-17863, 7437);
        entries[1003] = decryptString(-17864, -669);
        entries[1004] = decryptString(-17857, -20753);
        entries[1005] = decryptString(-17858, 22823);
        entries[1006] = decryptString(-17859, 18770);
        entries[1007] = decryptString(-17860, -29184);
        entries[1008] = decryptString(-17885, 25357);
        entries[1009] = decryptString(-17886, -5560);
        entries[1010] = decryptString(-17887, -23256);
        entries[1011] = decryptString(-17888, 20894);
        entries[1012] = decryptString(-17881, 18236);
        entries[1013] = decryptString(-17882, -3187);
        entries[1014] = decryptString(-17883, -12822);
        entries[1015] = decryptString(-17884, 7976);
        entries[1016] = decryptString(-17877, 20388);
        entries[1017] = decryptString(-17878, 22215);
        entries[1018] = decryptString(-17879, 2910);
        entries[1019] = decryptString(-17880, -1805);
        entries[1020] = decryptString(-17873, -24831);
        entries[1021] = decryptString(-17874, -23923);
        entries[1022] = decryptString(-17875, 27771);
        entries[1023] = decryptString(-17876, -23512);
        entries[1024] = decryptString(-16941, 10440);
        entries[1025] = decryptString(-16942, -16715);
        entries[1026] = decryptString(-16943, -6138);
        entries[1027] = decryptString(-16944, -31496);
        entries[1028] = decryptString(-16937, 13838);
        entries[1029] = decryptString(-16938, -16058);
        entries[1030] = decryptString(-16939, -29891);
        entries[1031] = decryptString(-16940, -13690);
        entries[1032] = decryptString(-16933, -223);
        entries[1033] = decryptString(-16934, 1050);
        entries[1034] = decryptString(-16935, -10674);
        entries[1035] = decryptString(-16936, -2972);
        entries[1036] = decryptString(-16929, -11961);
        entries[1037] = decryptString(-16930, -22973);
        entries[1038] = decryptString(-16931, -734);
        entries[1039] = decryptString(-16932, -15241);
        entries[1040] = decryptString(-16957, -31813);
        entries[1041] = decryptString(-16958, -31421);
        entries[1042] = decryptString(-16959, -12153);
        entries[1043] = decryptString(-16960, 28455);
        entries[1044] = decryptString(-16953, -12521);
        entries[1045] = decryptString(-16954, 12944);
        entries[1046] = decryptString(-16955, -23514);
        entries[1047] = decryptString(-16956, -27559);
        entries[1048] = decryptString(-16949, -26063);
        entries[1049] = decryptString(-16950, -17368);
        entries[1050] = decryptString(-16951, -27388);
        entries[1051] = decryptString(-16952, 18530);
        entries[1052] = decryptString(-16945, -14098);
        entries[1053] = decryptString(-16946, 19364);
        entries[1054] = decryptString(-16947, -9439);
        entries[1055] = decryptString(-16948, 20668);
        entries[1056] = decryptString(-16909, 17450);
        entries[1057] = decryptString(-16910, 9797);
        entries[1058] = decryptString(-16911, 22646);
        entries[1059] = decryptString(-16912, -3297);
        entries[1060] = decryptString(-16905, -21955);
        entries[1061] = decryptString(-16906, 32073);
        entries[1062] = decryptString(-16907, -13420);
        entries[1063] = decryptString(-16908, 20930);
        entries[1064] = decryptString(-16901, -18722);
        entries[1065] = decryptString(-16902, 22540);
        entries[1066] = decryptString(-16903, -10039);
        entries[1067] = decryptString(-16904, 27620);
        entries[1068] = decryptString(-16897, -6593);
        entries[1069] = decryptString(-16898, 25479);
        entries[1070] = decryptString(-16899, 19518);
        entries[1071] = decryptString(-16900, -18867);
        entries[1072] = decryptString(-16925, 19647);
        entries[1073] = decryptString(-16926, 12270);
        entries[1074] = decryptString(-16927, 19087);
        entries[1075] = decryptString(-16928, -9927);
        entries[1076] = decryptString(-16921, -10514);
        entries[1077] = decryptString(-16922, -25835);
        entries[1078] = decryptString(-16923, 8596);
        entries[1079] = decryptString(-16924, -10396);
        entries[1080] = decryptString(-16917, 11644);
        entries[1081] = decryptString(-16918, -24397);
        entries[1082] = decryptString(-16919, 17922);
        entries[1083] = decryptString(-16920, -12859);
        entries[1084] = decryptString(-16913, 12787);
        entries[1085] = decryptString(-16914, 5047);
        entries[1086] = decryptString(-16915, -17234);
        entries[1087] = decryptString(-16916, 26972);
        entries[1088] = decryptString(-17005, 32259);
        entries[1089] = decryptString(-17006, 17501);
        entries[1090] = decryptString(-17007, -30932);
        entries[1091] = decryptString(-17008, 17620);
        entries[1092] = decryptString(-17001, -1035);
        entries[1093] = decryptString(-17002, -32235);
        entries[1094] = decryptString(-17003, -20015);
        entries[1095] = decryptString(-17004, -24020);
        entries[1096] = decryptString(-16997, -22726);
        entries[1097] = decryptString(-16998, 16704);
        entries[1098] = decryptString(-16999, -8866);
        entries[1099] = decryptString(-17000, -2840);
        entries[1100] = decryptString(-16993, 25020);
        entries[1101] = decryptString(-16994, 12466);
        entries[1102] = decryptString(-16995, 24231);
        entries[1103] = decryptString(-16996, -32571);
        entries[1104] = decryptString(-17021, -6269);
        entries[1105] = decryptString(-17022, -23607);
        entries[1106] = decryptString(-17023, 6759);
        entries[1107] = decryptString(-17024, 27767);
        entries[1108] = decryptString(-17017, -16246);
        entries[1109] = decryptString(-17018, -9323);
        entries[1110] = decryptString(-17019, -13508);
        entries[1111] = decryptString(-17020, 20362);
        entries[1112] = decryptString(-17013, -15935);
        entries[1113] = decryptString(-17014, 20975);
        entries[1114] = decryptString(-17015, -4232);
        entries[1115] = decryptString(-17016, 31371);
        entries[1116] = decryptString(-17009, 16616);
        entries[1117] = decryptString(-17010, 24269);
        entries[1118] = decryptString(-17011, 3421);
        entries[1119] = decryptString(-17012, 16526);
        entries[1120] = decryptString(-16973, -17361);
        entries[1121] = decryptString(-16974, -7175);
        entries[1122] = decryptString(-16975, -10145);
        entries[1123] = decryptString(-16976, -21870);
        entries[1124] = decryptString(-16969, 21601);
        entries[1125] = decryptString(-16970, -16318);
        entries[1126] = decryptString(-16971, -10417);
        entries[1127] = decryptString(-16972, 7824);
        entries[1128] = decryptString(-16965, 14879);
        entries[1129] = decryptString(-16966, 4433);
        entries[1130] = decryptString(-16967, -11065);
        entries[1131] = decryptString(-16968, -32172);
        entries[1132] = decryptString(-16961, 13105);
        entries[1133] = decryptString(-16962, -21942);
        entries[1134] = decryptString(-16963, 4082);
        entries[1135] = decryptString(-16964, 26596);
        entries[1136] = decryptString(-16989, 11499);
        entries[1137] = decryptString(-16990, -13386);
        entries[1138] = decryptString(-16991, -27189);
        entries[1139] = decryptString(-16992, 32123);
        entries[1140] = decryptString(-16985, -3433);
        entries[1141] = decryptString(-16986, 16317);
        entries[1142] = decryptString(-16987, 10074);
        entries[1143] = decryptString(-16988, -4547);
        entries[1144] = decryptString(-16981, -25165);
        entries[1145] = decryptString(-16982, -6736);
        entries[1146] = decryptString(-16983, 15826);
        entries[1147] = decryptString(-16984, 5237);
        entries[1148] = decryptString(-16977, -30175);
        // Slot 1149 holds the Class for float. It is the highest-numbered Class slot.
        entries[1149] = float.class;
        // This is the highest index written to decodedStrings, so that array must have at least
        // 1150 slots. With fewer, this store throws ArrayIndexOutOfBoundsException and slots 1150
        // to 2261 of entries are never filled.
        decodedStrings[1149] = decryptString(-16978, 19748);
        entries[1150] = decryptString(-16979, 6630);
        entries[1151] = decryptString(-16980, -13524);
        entries[1152] = decryptString(-17069, 27318);
        entries[1153] = decryptString(-17070, -18952);
        entries[1154] = decryptString(-17071, -4951);
        entries[1155] = decryptString(-17072, -10260);
        entries[1156] = decryptString(-17065, 8255);
        entries[1157] = decryptString(-17066, -25000);
        entries[1158] = decryptString(-17067, -5836);
        entries[1159] = decryptString(-17068, -32549);
        entries[1160] = decryptString(-17061, 22230);
        entries[1161] = decryptString(-17062, 24211);
        entries[1162] = decryptString(-17063, 24033);
        entries[1163] = decryptString(-17064, -20115);
        entries[1164] = decryptString(-17057, 9919);
        entries[1165] = decryptString(-17058, 4854);
        entries[1166] = decryptString(-17059, -3535);
        entries[1167] = decryptString(-17060, -25979);
        entries[1168] = decryptString(-17085, 21739);
        entries[1169] = decryptString(-17086, -13616);
        entries[1170] = decryptString(-17087, -20138);
        entries[1171] = decryptString(-17088, -670);
        entries[1172] = decryptString(-17081, -540);
        entries[1173] = decryptString(-17082, -5200);
        entries[1174] = decryptString(-17083, 31057);
        entries[1175] = decryptString(-17084, -27908);
        entries[1176] = decryptString(-17077, -11535);
        entries[1177] = decryptString(-17078, 26984);
        entries[1178] = decryptString(-17079, 9834);
        entries[1179] = decryptString(-17080, -24920);
        entries[1180] = decryptString(-17073, -16975);
        entries[1181] = decryptString(-17074, -19861);
        entries[1182] = decryptString(-17075, -26357);
        entries[1183] = decryptString(-17076, 32241);
        entries[1184] = decryptString(-17037, 9943);
        entries[1185] = decryptString(-17038, 24708);
        entries[1186] = decryptString(-17039, -17769);
        entries[1187] = decryptString(-17040, 9094);
        entries[1188] = decryptString(-17033, -15582);
        entries[1189] = decryptString(-17034, -27685);
        entries[1190] = decryptString(-17035, 3705);
        entries[1191] = decryptString(-17036, -17420);
        entries[1192] = decryptString(-17029, -24832);
        entries[1193] = decryptString(-17030, -14986);
        entries[1194] = decryptString(-17031, -31461);
        entries[1195] = decryptString(-17032, -30268);
        entries[1196] = decryptString(-17025, 27806);
        entries[1197] = decryptString(-17026, 21570);
        entries[1198] = decryptString(-17027, 3212);
        entries[1199] = decryptString(-17028, 7052);
        entries[1200] = decryptString(-17053, 403);
        entries[1201] = decryptString(-17054, 7281);
        entries[1202] = decryptString(-17055, 9904);
        entries[1203] = decryptString(-17056, -16009);
        entries[1204] = decryptString(-17049, -16747);
        entries[1205] = decryptString(-17050, -30824);
        entries[1206] = decryptString(-17051, 3610);
        entries[1207] = decryptString(-17052, 21805);
        entries[1208] = decryptString(-17045, -22121);
        entries[1209] = decryptString(-17046, 1122);
        entries[1210] = decryptString(-17047, 11286);
        entries[1211] = decryptString(-17048, -22620);
        entries[1212] = decryptString(-17041, 15961);
        entries[1213] = decryptString(-17042, -1830);
        entries[1214] = decryptString(-17043, -8422);
        entries[1215] = decryptString(-17044, 29311);
        entries[1216] = decryptString(-17133, -7246);
        entries[1217] = decryptString(-17134, -27013);
        entries[1218] = decryptString(-17135, 13272);
        entries[1219] = decryptString(-17136, 17618);
        entries[1220] = decryptString(-17129, -25845);
        entries[1221] = decryptString(-17130, -2659);
        entries[1222] = decryptString(-17131, -6270);
        entries[1223] = decryptString(-17132, 15633);
        entries[1224] = decryptString(-17125, 29754);
        entries[1225] = decryptString(-17126, 23689);
        entries[1226] = decryptString(-17127, 18885);
        entries[1227] = decryptString(-17128, 8694);
        entries[1228] = decryptString(-17121, 11385);
        entries[1229] = decryptString(-17122, 32711);
        entries[1230] = decryptString(-17123, 15759);
        entries[1231] = decryptString(-17124, 12442);
        entries[1232] = decryptString(-17149, 21509);
        entries[1233] = decryptString(-17150, 13472);
        entries[1234] = decryptString(-17151, -11546);
        entries[1235] = decryptString(-17152, -29521);
        entries[1236] = decryptString(-17145, -15205);
        entries[1237] = decryptString(-17146, 11674);
        entries[1238] = decryptString(-17147, -30816);
        entries[1239] = decryptString(-17148, -31839);
        entries[1240] = decryptString(-17141, -7236);
        entries[1241] = decryptString(-17142, -14936);
        entries[1242] = decryptString(-17143, -4363);
        entries[1243] = decryptString(-17144, 8130);
        entries[1244] = decryptString(-17137, -27841);
        entries[1245] = decryptString(-17138, 26288);
        entries[1246] = decryptString(-17139, -19926);
        entries[1247] = decryptString(-17140, 11231);
        entries[1248] = decryptString(-17101, -7268);
        entries[1249] = decryptString(-17102, 28452);
        entries[1250] = decryptString(-17103, 29422);
        entries[1251] = decryptString(-17104, -20924);
        entries[1252] = decryptString(-17097, 15409);
        entries[1253] = decryptString(-17098, 17529);
        entries[1254] = decryptString(-17099, -1480);
        entries[1255] = decryptString(-17100, 21792);
        entries[1256] = decryptString(-17093, -798);
        entries[1257] = decryptString(-17094, 5763);
        entries[1258] = decryptString(-17095, -4575);
        entries[1259] = decryptString(-17096, -3274);
        entries[1260] = decryptString(-17089, 1729);
        entries[1261] = decryptString(-17090, 16744);
        entries[1262] = decryptString(-17091, 23843);
        entries[1263] = decryptString(-17092, 16181);
        entries[1264] = decryptString(-17117, 21201);
        entries[1265] = decryptString(-17118, -8881);
        entries[1266] = decryptString(-17119, -31428);
        entries[1267] = decryptString(-17120, -4376);
        entries[1268] = decryptString(-17113, -11451);
        entries[1269] = decryptString(-17114, 20921);
        entries[1270] = decryptString(-17115, -8715);
        entries[1271] = decryptString(-17116, -29427);
        entries[1272] = decryptString(-17109, -6459);
        entries[1273] = decryptString(-17110, 24792);
        entries[1274] = decryptString(-17111, 8619);
        entries[1275] = decryptString(-17112, 26355);
        entries[1276] = decryptString(-17105, 25921);
        entries[1277] = decryptString(-17106, 25783);
        entries[1278] = decryptString(-17107, 4935);
        entries[1279] = decryptString(-17108, -8813);
        entries[1280] = decryptString(-17197, -10297);
        entries[1281] = decryptString(-17198, 5180);
        entries[1282] = decryptString(-17199, -20327);
        entries[1283] = decryptString(-17200, 19969);
        entries[1284] = decryptString(-17193, -12555);
        entries[1285] = decryptString(-17194, 3508);
        entries[1286] = decryptString(-17195, 29787);
        entries[1287] = decryptString(-17196, -17306);
        entries[1288] = decryptString(-17189, -24775);
        entries[1289] = decryptString(-17190, -25948);
        entries[1290] = decryptString(-17191, -14866);
        entries[1291] = decryptString(-17192, 18135);
        entries[1292] = decryptString(-17185, -2464);
        entries[1293] = decryptString(-17186, -25666);
        entries[1294] = decryptString(-17187, -29496);
        entries[1295] = decryptString(-17188, -24602);
        entries[1296] = decryptString(-17213, -23385);
        entries[1297] = decryptString(-17214, -31878);
        entries[1298] = decryptString(-17215, 12131);
        entries[1299] = decryptString(-17216, 4642);
        entries[1300] = decryptString(-17209, -28161);
        entries[1301] = decryptString(-17210, -26216);
        entries[1302] = decryptString(-17211, 23134);
        entries[1303] = decryptString(-17212, -24022);
        entries[1304] = decryptString(-17205, -18788);
        entries[1305] = decryptString(-17206, -3322);
        entries[1306] = decryptString(-17207, 13634);
        entries[1307] = decryptString(-17208, -11290);
        entries[1308] = decryptString(-17201, -29354);
        entries[1309] = decryptString(-17202, 20039);
        entries[1310] = decryptString(-17203, 32534);
        entries[1311] = decryptString(-17204, -21088);
        entries[1312] = decryptString(-17165, 12528);
        entries[1313] = decryptString(-17166, -12974);
        entries[1314] = decryptString(-17167, 21617);
        entries[1315] = decryptString(-17168, 27809);
        entries[1316] = decryptString(-17161, -15326);
        entries[1317] = decryptString(-17162, 16074);
        entries[1318] = decryptString(-17163, 14654);
        entries[1319] = decryptString(-17164, 29012);
        entries[1320] = decryptString(-17157, -16939);
        entries[1321] = decryptString(-17158, 19810);
        entries[1322] = decryptString(-17159, 21841);
        entries[1323] = decryptString(-17160, 22182);
        entries[1324] = decryptString(-17153, -3535);
        entries[1325] = decryptString(-17154, -24432);
        entries[1326] = decryptString(-17155, -7914);
        entries[1327] = decryptString(-17156, 26436);
        entries[1328] = decryptString(-17181, 22793);
        entries[1329] = decryptString(-17182, -5702);
        entries[1330] = decryptString(-17183, 28409);
        entries[1331] = decryptString(-17184, -21796);
        entries[1332] = decryptString(-17177, -14682);
        entries[1333] = decryptString(-17178, -9596);
        entries[1334] = decryptString(-17179, 12314);
        entries[1335] = decryptString(-17180, 28420);
        entries[1336] = decryptString(-17173, 31837);
        entries[1337] = decryptString(-17174, -8537);
        entries[1338] = decryptString(-17175, 16222);
        entries[1339] = decryptString(-17176, 18248);
        entries[1340] = decryptString(-17169, 15109);
        entries[1341] = decryptString(-17170, 12097);
        entries[1342] = decryptString(-17171, 28588);
        entries[1343] = decryptString(-17172, 29979);
        entries[1344] = decryptString(-17261, 14324);
        entries[1345] = decryptString(-17262, 30363);
        entries[1346] = decryptString(-17263, 13990);
        entries[1347] = decryptString(-17264, -32517);
        entries[1348] = decryptString(-17257, 1972);
        entries[1349] = decryptString(-17258, 17403);
        entries[1350] = decryptString(-17259, -895);
        entries[1351] = decryptString(-17260, -11603);
        entries[1352] = decryptString(-17253, 27912);
        entries[1353] = decryptString(-17254, -14726);
        entries[1354] = decryptString(-17255, 30126);
        entries[1355] = decryptString(-17256, 27163);
        entries[1356] = decryptString(-17249, 30027);
        entries[1357] = decryptString(-17250, -24912);
        entries[1358] = decryptString(-17251, 31163);
        entries[1359] = decryptString(-17252, 2022);
        entries[1360] = decryptString(-17277, 16538);
        entries[1361] = decryptString(-17278, 8213);
        entries[1362] = decryptString(-17279, -6668);
        entries[1363] = decryptString(-17280, -2180);
        entries[1364] = decryptString(-17273, -1747);
        entries[1365] = decryptString(-17274, 9836);
        entries[1366] = decryptString(-17275, -15169);
        entries[1367] = decryptString(-17276, 9343);
        entries[1368] = decryptString(-17269, -19791);
        entries[1369] = decryptString(-17270, -12102);
        entries[1370] = decryptString(-17271, -32512);
        entries[1371] = decryptString(-17272, -26664);
        entries[1372] = decryptString(-17265, 26666);
        entries[1373] = decryptString(-17266, 133);
        entries[1374] = decryptString(-17267, -23487);
        entries[1375] = decryptString(-17268, 32689);
        entries[1376] = decryptString(-17229, -32329);
        entries[1377] = decryptString(-17230, -22669);
        entries[1378] = decryptString(-17231, -31635);
        entries[1379] = decryptString(-17232, 7142);
        entries[1380] = decryptString(-17225, -6582);
        entries[1381] = decryptString(-17226, -32686);
        entries[1382] = decryptString(-17227, -17369);
        entries[1383] = decryptString(-17228, -6946);
        entries[1384] = decryptString(-17221, 6714);
        entries[1385] = decryptString(-17222, -9593);
        entries[1386] = decryptString(-17223, 29328);
        entries[1387] = decryptString(-17224, 2506);
        entries[1388] = decryptString(-17217, 23744);
        entries[1389] = decryptString(-17218, 11981);
        entries[1390] = decryptString(-17219, 27211);
        entries[1391] = decryptString(-17220, -1964);
        entries[1392] = decryptString(-17245, -22842);
        entries[1393] = decryptString(-17246, 29369);
        entries[1394] = decryptString(-17247, -25873);
        entries[1395] = decryptString(-17248, 4611);
        entries[1396] = decryptString(-17241, 32460);
        entries[1397] = decryptString(-17242, 11326);
        entries[1398] = decryptString(-17243, 8409);
        entries[1399] = decryptString(-17244, 26329);
        entries[1400] = decryptString(-17237, -28806);
        entries[1401] = decryptString(-17238, -26955);
        entries[1402] = decryptString(-17239, 24763);
        entries[1403] = decryptString(-17240, -27623);
        entries[1404] = decryptString(-17233, -30995);
        entries[1405] = decryptString(-17234, 14261);
        entries[1406] = decryptString(-17235, 31982);
        entries[1407] = decryptString(-17236, 4598);
        entries[1408] = decryptString(-17325, 18653);
        entries[1409] = decryptString(-17326, 1539);
        entries[1410] = decryptString(-17327, 8916);
        entries[1411] = decryptString(-17328, 10098);
        entries[1412] = decryptString(-17321, -9071);
        entries[1413] = decryptString(-17322, 182);
        entries[1414] = decryptString(-17323, -26865);
        entries[1415] = decryptString(-17324, 31017);
        entries[1416] = decryptString(-17317, -7709);
        entries[1417] = decryptString(-17318, -6163);
        entries[1418] = decryptString(-17319, 6775);
        entries[1419] = decryptString(-17320, 25317);
        entries[1420] = decryptString(-17313, -18115);
        entries[1421] = decryptString(-17314, 24395);
        entries[1422] = decryptString(-17315, 13707);
        entries[1423] = decryptString(-17316, -27863);
        entries[1424] = decryptString(-17341, 16287);
        entries[1425] = decryptString(-17342, 29684);
        entries[1426] = decryptString(-17343, -31291);
        entries[1427] = decryptString(-17344, -16820);
        entries[1428] = decryptString(-17337, 25323);
        entries[1429] = decryptString(-17338, -4451);
        entries[1430] = decryptString(-17339, 15689);
        entries[1431] = decryptString(-17340, 23876);
        entries[1432] = decryptString(-17333, -19551);
        entries[1433] = decryptString(-17334, 17854);
        entries[1434] = decryptString(-17335, 28937);
        entries[1435] = decryptString(-17336, 4861);
        entries[1436] = decryptString(-17329, -16283);
        entries[1437] = decryptString(-17330, -10876);
        entries[1438] = decryptString(-17331, -25433);
        entries[1439] = decryptString(-17332, 18954);
        entries[1440] = decryptString(-17293, -25214);
        entries[1441] = decryptString(-17294, -18417);
        entries[1442] = decryptString(-17295, -17828);
        entries[1443] = decryptString(-17296, -24194);
        entries[1444] = decryptString(-17289, -5089);
        entries[1445] = decryptString(-17290, 23129);
        entries[1446] = decryptString(-17291, 27194);
        entries[1447] = decryptString(-17292, -18379);
        entries[1448] = decryptString(-17285, 31294);
        entries[1449] = decryptString(-17286, 14556);
        entries[1450] = decryptString(-17287, -15711);
        entries[1451] = decryptString(-17288, 539);
        entries[1452] = decryptString(-17281, -18252);
        entries[1453] = decryptString(-17282, -27930);
        entries[1454] = decryptString(-17283, -22976);
        entries[1455] = decryptString(-17284, 7006);
        entries[1456] = decryptString(-17309, -27846);
        entries[1457] = decryptString(-17310, 15678);
        entries[1458] = decryptString(-17311, 21586);
        entries[1459] = decryptString(-17312, -766);
        entries[1460] = decryptString(-17305, -17005);
        entries[1461] = decryptString(-17306, 527);
        entries[1462] = decryptString(-17307, -17360);
        entries[1463] = decryptString(-17308, 27930);
        entries[1464] = decryptString(-17301, -13327);
        entries[1465] = decryptString(-17302, 20704);
        entries[1466] = decryptString(-17303, -1784);
        entries[1467] = decryptString(-17304, -16274);
        entries[1468] = decryptString(-17297, -3635);
        entries[1469] = decryptString(-17298, 26605);
        entries[1470] = decryptString(-17299, 26147);
        entries[1471] = decryptString(-17300, -19972);
        entries[1472] = decryptString(-17389, -28725);
        entries[1473] = decryptString(-17390, -5926);
        entries[1474] = decryptString(-17391, -21139);
        entries[1475] = decryptString(-17392, 30342);
        entries[1476] = decryptString(-17385, 11927);
        entries[1477] = decryptString(-17386, 16308);
        entries[1478] = decryptString(-17387, 25325);
        entries[1479] = decryptString(-17388, -22368);
        entries[1480] = decryptString(-17381, -27582);
        entries[1481] = decryptString(-17382, -29334);
        entries[1482] = decryptString(-17383, -394);
        entries[1483] = decryptString(-17384, -13882);
        entries[1484] = decryptString(-17377, -5497);
        entries[1485] = decryptString(-17378, -22388);
        entries[1486] = decryptString(-17379, -9459);
        entries[1487] = decryptString(-17380, 14109);
        entries[1488] = decryptString(-17405, 27154);
        entries[1489] = decryptString(-17406, 31265);
        entries[1490] = decryptString(-17407, 6179);
        entries[1491] = decryptString(-17408, -4366);
        entries[1492] = decryptString(-17401, 18442);
        entries[1493] = decryptString(-17402, -31250);
        entries[1494] = decryptString(-17403, 3367);
        entries[1495] = decryptString(-17404, -18694);
        entries[1496] = decryptString(-17397, -26543);
        entries[1497] = decryptString(-17398, 19434);
        entries[1498] = decryptString(-17399, 24876);
        entries[1499] = decryptString(-17400, -18823);
        entries[1500] = decryptString(-17393, -23323);
        entries[1501] = decryptString(-17394, -8128);
        entries[1502] = decryptString(-17395, -2260);
        entries[1503] = decryptString(-17396, 23466);
        entries[1504] = decryptString(-17357, -29267);
        entries[1505] = decryptString(-17358, 20218);
        entries[1506] = decryptString(-17359, 18695);
        entries[1507] = decryptString(-17360, 11056);
        entries[1508] = decryptString(-17353, -2458);
        entries[1509] = decryptString(-17354, 19418);
        entries[1510] = decryptString(-17355, -21739);
        entries[1511] = decryptString(-17356, 8958);
        entries[1512] = decryptString(-17349, 15305);
        entries[1513] = decryptString(-17350, 15184);
        entries[1514] = decryptString(-17351, -17545);
        entries[1515] = decryptString(-17352, -8976);
        entries[1516] = decryptString(-17345, 20062);
        entries[1517] = decryptString(-17346, 24444);
        entries[1518] = decryptString(-17347, -23627);
        entries[1519] = decryptString(-17348, -14385);
        entries[1520] = decryptString(-17373, 11856);
        entries[1521] = decryptString(-17374, 26132);
        entries[1522] = decryptString(-17375, 29346);
        entries[1523] = decryptString(-17376, -23230);
        entries[1524] = decryptString(-17369, -21956);
        entries[1525] = decryptString(-17370, 26040);
        entries[1526] = decryptString(-17371, 25689);
        entries[1527] = decryptString(-17372, 29080);
        entries[1528] = decryptString(-17365, 11564);
        entries[1529] = decryptString(-17366, -2936);
        entries[1530] = decryptString(-17367, 21922);
        entries[1531] = decryptString(-17368, -2168);
        entries[1532] = decryptString(-17361, 19819);
        entries[1533] = decryptString(-17362, -4163);
        entries[1534] = decryptString(-17363, -28553);
        entries[1535] = decryptString(-17364, -6767);
        entries[1536] = decryptString(-16429, 17228);
        entries[1537] = decryptString(-16430, 18134);
        entries[1538] = decryptString(-16431, -26091);
        entries[1539] = decryptString(-16432, 20909);
        entries[1540] = decryptString(-16425, 15542);
        entries[1541] = decryptString(-16426, -22647);
        entries[1542] = decryptString(-16427, 7304);
        entries[1543] = decryptString(-16428, 2075);
        entries[1544] = decryptString(-16421, 7798);
        entries[1545] = decryptString(-16422, -3006);
        entries[1546] = decryptString(-16423, -17557);
        entries[1547] = decryptString(-16424, 17964);
        entries[1548] = decryptString(-16417, -29137);
        entries[1549] = decryptString(-16418, -30929);
        entries[1550] = decryptString(-16419, 17861);
        entries[1551] = decryptString(-16420, 6822);
        entries[1552] = decryptString(-16445, -14425);
        entries[1553] = decryptString(-16446, 10668);
        entries[1554] = decryptString(-16447, 13495);
        entries[1555] = decryptString(-16448, 31021);
        entries[1556] = decryptString(-16441, -24342);
        entries[1557] = decryptString(-16442, 14274);
        entries[1558] = decryptString(-16443, -4643);
        entries[1559] = decryptString(-16444, 10895);
        entries[1560] = decryptString(-16437, -3410);
        entries[1561] = decryptString(-16438, 5703);
        entries[1562] = decryptString(-16439, -12898);
        entries[1563] = decryptString(-16440, -1403);
        entries[1564] = decryptString(-16433, 19073);
        entries[1565] = decryptString(-16434, -31672);
        entries[1566] = decryptString(-16435, -7611);
        entries[1567] = decryptString(-16436, -19253);
        entries[1568] = decryptString(-16397, 18961);
        entries[1569] = decryptString(-16398, -17955);
        entries[1570] = decryptString(-16399, -6545);
        entries[1571] = decryptString(-16400, -28247);
        entries[1572] = decryptString(-16393, 24772);
        entries[1573] = decryptString(-16394, 22780);
        entries[1574] = decryptString(-16395, 23497);
        entries[1575] = decryptString(-16396, -19864);
        entries[1576] = decryptString(-16389, -8765);
        entries[1577] = decryptString(-16390, 15880);
        entries[1578] = decryptString(-16391, 25073);
        entries[1579] = decryptString(-16392, 31296);
        entries[1580] = decryptString(-16385, -32620);
        entries[1581] = decryptString(-16386, 4131);
        entries[1582] = decryptString(-16387, 6155);
        entries[1583] = decryptString(-16388, 27740);
        entries[1584] = decryptString(-16413, -20921);
        entries[1585] = decryptString(-16414, 10181);
        entries[1586] = decryptString(-16415, -22504);
        entries[1587] = decryptString(-16416, -15059);
        entries[1588] = decryptString(-16409, 29754);
        entries[1589] = decryptString(-16410, -19258);
        entries[1590] = decryptString(-16411, 4638);
        entries[1591] = decryptString(-16412, 14952);
        entries[1592] = decryptString(-16405, -17659);
        entries[1593] = decryptString(-16406, -8444);
        entries[1594] = decryptString(-16407, -20935);
        entries[1595] = decryptString(-16408, 18996);
        entries[1596] = decryptString(-16401, -5388);
        entries[1597] = decryptString(-16402, -14692);
        entries[1598] = decryptString(-16403, -21141);
        entries[1599] = decryptString(-16404, -17242);
        entries[1600] = decryptString(-16493, 24668);
        entries[1601] = decryptString(-16494, 18707);
        entries[1602] = decryptString(-16495, 25096);
        entries[1603] = decryptString(-16496, 396);
        entries[1604] = decryptString(-16489, -10463);
        entries[1605] = decryptString(-16490, 26249);
        entries[1606] = decryptString(-16491, -20093);
        entries[1607] = decryptString(-16492, 22133);
        entries[1608] = decryptString(-16485, -10376);
        entries[1609] = decryptString(-16486, -1373);
        entries[1610] = decryptString(-16487, 8630);
        entries[1611] = decryptString(-16488, -18777);
        entries[1612] = decryptString(-16481, 13999);
        entries[1613] = decryptString(-16482, -19654);
        entries[1614] = decryptString(-16483, 6670);
        entries[1615] = decryptString(-16484, 22261);
        entries[1616] = decryptString(-16509, -19555);
        entries[1617] = decryptString(-16510, 21939);
        entries[1618] = decryptString(-16511, -342);
        entries[1619] = decryptString(-16512, -13245);
        entries[1620] = decryptString(-16505, -30642);
        entries[1621] = decryptString(-16506, 12107);
        entries[1622] = decryptString(-16507, -19162);
        entries[1623] = decryptString(-16508, -15860);
        entries[1624] = decryptString(-16501, -30889);
        entries[1625] = decryptString(-16502, -488);
        entries[1626] = decryptString(-16503, -25218);
        entries[1627] = decryptString(-16504, -4305);
        entries[1628] = decryptString(-16497, 13405);
        entries[1629] = decryptString(-16498, 7048);
        entries[1630] = decryptString(-16499, -8755);
        entries[1631] = decryptString(-16500, -25458);
        entries[1632] = decryptString(-16461, 387);
        entries[1633] = decryptString(-16462, 20323);
        entries[1634] = decryptString(-16463, 2126);
        entries[1635] = decryptString(-16464, -8158);
        entries[1636] = decryptString(-16457, -1265);
        entries[1637] = decryptString(-16458, 21896);
        entries[1638] = decryptString(-16459, -29267);
        entries[1639] = decryptString(-16460, -7213);
        entries[1640] = decryptString(-16453, 28324);
        entries[1641] = decryptString(-16454, 4996);
        entries[1642] = decryptString(-16455, -18330);
        entries[1643] = decryptString(-16456, 3793);
        entries[1644] = decryptString(-16449, 19012);
        entries[1645] = decryptString(-16450, 16835);
        entries[1646] = decryptString(-16451, 17475);
        entries[1647] = decryptString(-16452, 30377);
        entries[1648] = decryptString(-16477, 11899);
        entries[1649] = decryptString(-16478, 6903);
        entries[1650] = decryptString(-16479, -25889);
        entries[1651] = decryptString(-16480, -27064);
        entries[1652] = decryptString(-16473, -23904);
        entries[1653] = decryptString(-16474, 25709);
        entries[1654] = decryptString(-16475, -5997);
        entries[1655] = decryptString(-16476, 17651);
        entries[1656] = decryptString(-16469, -16087);
        entries[1657] = decryptString(-16470, -12371);
        entries[1658] = decryptString(-16471, -21914);
        entries[1659] = decryptString(-16472, -12795);
        entries[1660] = decryptString(-16465, 17100);
        entries[1661] = decryptString(-16466, -6674);
        entries[1662] = decryptString(-16467, -18196);
        entries[1663] = decryptString(-16468, 7235);
        entries[1664] = decryptString(-16557, 20019);
        entries[1665] = decryptString(-16558, 11077);
        entries[1666] = decryptString(-16559, -1533);
        entries[1667] = decryptString(-16560, -6967);
        entries[1668] = decryptString(-16553, 780);
        entries[1669] = decryptString(-16554, 20113);
        entries[1670] = decryptString(-16555, 4148);
        entries[1671] = decryptString(-16556, 21151);
        entries[1672] = decryptString(-16549, 29636);
        entries[1673] = decryptString(-16550, 31080);
        entries[1674] = decryptString(-16551, 29860);
        entries[1675] = decryptString(-16552, 15878);
        entries[1676] = decryptString(-16545, 24627);
        entries[1677] = decryptString(-16546, 28401);
        entries[1678] = decryptString(-16547, 7406);
        entries[1679] = decryptString(-16548, -6563);
        entries[1680] = decryptString(-16573, -1237);
        entries[1681] = decryptString(-16574, 18621);
        entries[1682] = decryptString(-16575, -12279);
        entries[1683] = decryptString(-16576, -10893);
        entries[1684] = decryptString(-16569, 6312);
        entries[1685] = decryptString(-16570, -22755);
        entries[1686] = decryptString(-16571, -29866);
        entries[1687] = decryptString(-16572, -18778);
        entries[1688] = decryptString(-16565, 7550);
        entries[1689] = decryptString(-16566, -4726);
        entries[1690] = decryptString(-16567, 2388);
        entries[1691] = decryptString(-16568, 11545);
        entries[1692] = decryptString(-16561, 617);
        entries[1693] = decryptString(-16562, -15219);
        entries[1694] = decryptString(-16563, -22901);
        entries[1695] = decryptString(-16564, -9028);
        entries[1696] = decryptString(-16525, -3747);
        entries[1697] = decryptString(-16526, -29499);
        entries[1698] = decryptString(-16527, 22083);
        entries[1699] = decryptString(-16528, -20245);
        entries[1700] = decryptString(-16521, -24668);
        entries[1701] = decryptString(-16522, -23180);
        entries[1702] = decryptString(-16523, -19841);
        entries[1703] = decryptString(-16524, 16022);
        entries[1704] = decryptString(-16517, -27972);
        entries[1705] = decryptString(-16518, -21395);
        entries[1706] = decryptString(-16519, -22367);
        entries[1707] = decryptString(-16520, 14414);
        entries[1708] = decryptString(-16513, -5228);
        entries[1709] = decryptString(-16514, 4186);
        entries[1710] = decryptString(-16515, -9886);
        entries[1711] = decryptString(-16516, 17754);
        entries[1712] = decryptString(-16541, 5133);
        entries[1713] = decryptString(-16542, 20470);
        entries[1714] = decryptString(-16543, -17504);
        entries[1715] = decryptString(-16544, 29043);
        entries[1716] = decryptString(-16537, 27665);
        entries[1717] = decryptString(-16538, 17898);
        entries[1718] = decryptString(-16539, 24622);
        entries[1719] = decryptString(-16540, 8753);
        entries[1720] = decryptString(-16533, -2526);
        entries[1721] = decryptString(-16534, -312);
        entries[1722] = decryptString(-16535, -8176);
        entries[1723] = decryptString(-16536, 27918);
        entries[1724] = decryptString(-16529, -22861);
        entries[1725] = decryptString(-16530, 21500);
        entries[1726] = decryptString(-16531, 8550);
        entries[1727] = decryptString(-16532, -16464);
        entries[1728] = decryptString(-16621, 32622);
        entries[1729] = decryptString(-16622, -10332);
        entries[1730] = decryptString(-16623, -816);
        entries[1731] = decryptString(-16624, -18802);
        entries[1732] = decryptString(-16617, 27614);
        entries[1733] = decryptString(-16618, 21200);
        entries[1734] = decryptString(-16619, -11835);
        entries[1735] = decryptString(-16620, 27947);
        entries[1736] = decryptString(-16613, -14110);
        entries[1737] = decryptString(-16614, 25853);
        entries[1738] = decryptString(-16615, -5642);
        entries[1739] = decryptString(-16616, -25321);
        entries[1740] = decryptString(-16609, 5526);
        entries[1741] = decryptString(-16610, -10005);
        entries[1742] = decryptString(-16611, -19109);
        entries[1743] = decryptString(-16612, 28987);
        entries[1744] = decryptString(-16637, -2301);
        entries[1745] = decryptString(-16638, 19437);
        entries[1746] = decryptString(-16639, 1090);
        entries[1747] = decryptString(-16640, -11216);
        entries[1748] = decryptString(-16633, -2734);
        entries[1749] = decryptString(-16634, 31825);
        entries[1750] = decryptString(-16635, 1691);
        entries[1751] = decryptString(-16636, -18435);
        entries[1752] = decryptString(-16629, -8953);
        entries[1753] = decryptString(-16630, -8429);
        entries[1754] = decryptString(-16631, 24005);
        entries[1755] = decryptString(-16632, 20927);
        entries[1756] = decryptString(-16625, -17882);
        entries[1757] = decryptString(-16626, 15040);
        entries[1758] = decryptString(-16627, -23031);
        entries[1759] = decryptString(-16628, 16593);
        entries[1760] = decryptString(-16589, -19769);
        entries[1761] = decryptString(-16590, -10163);
        entries[1762] = decryptString(-16591, 24363);
        entries[1763] = decryptString(-16592, 31226);
        entries[1764] = decryptString(-16585, 1448);
        entries[1765] = decryptString(-16586, -15066);
        entries[1766] = decryptString(-16587, -20741);
        entries[1767] = decryptString(-16588, 25815);
        entries[1768] = decryptString(-16581, 22891);
        entries[1769] = decryptString(-16582, -28179);
        entries[1770] = decryptString(-16583, -32291);
        entries[1771] = decryptString(-16584, 21993);
        entries[1772] = decryptString(-16577, 31067);
        entries[1773] = decryptString(-16578, -29204);
        entries[1774] = decryptString(-16579, -23146);
        entries[1775] = decryptString(-16580, -30438);
        entries[1776] = decryptString(-16605, 14625);
        entries[1777] = decryptString(-16606, -27968);
        entries[1778] = decryptString(-16607, 4237);
        entries[1779] = decryptString(-16608, 28834);
        entries[1780] = decryptString(-16601, 25034);
        entries[1781] = decryptString(-16602, 4244);
        entries[1782] = decryptString(-16603, 2442);
        entries[1783] = decryptString(-16604, 15470);
        entries[1784] = decryptString(-16597, -10886);
        entries[1785] = decryptString(-16598, 23892);
        entries[1786] = decryptString(-16599, -8039);
        entries[1787] = decryptString(-16600, -3926);
        entries[1788] = decryptString(-16593, 23157);
        entries[1789] = decryptString(-16594, -32300);
        entries[1790] = decryptString(-16595, 14270);
        entries[1791] = decryptString(-16596, 17389);
        entries[1792] = decryptString(-16685, -7372);
        entries[1793] = decryptString(-16686, -25614);
        entries[1794] = decryptString(-16687, -25981);
        entries[1795] = decryptString(-16688, -16936);
        entries[1796] = decryptString(-16681, -29178);
        entries[1797] = decryptString(-16682, 11863);
        entries[1798] = decryptString(-16683, 21182);
        entries[1799] = decryptString(-16684, 3710);
        entries[1800] = decryptString(-16677, -21254);
        entries[1801] = decryptString(-16678, 14205);
        entries[1802] = decryptString(-16679, 16314);
        entries[1803] = decryptString(-16680, -14149);
        entries[1804] = decryptString(-16673, 16715);
        entries[1805] = decryptString(-16674, 9931);
        entries[1806] = decryptString(-16675, -11925);
        entries[1807] = decryptString(-16676, 28339);
        entries[1808] = decryptString(-16701, -22505);
        entries[1809] = decryptString(-16702, -29549);
        entries[1810] = decryptString(-16703, -18152);
        entries[1811] = decryptString(-16704, 8860);
        entries[1812] = decryptString(-16697, -27186);
        entries[1813] = decryptString(-16698, -29580);
        entries[1814] = decryptString(-16699, -370);
        entries[1815] = decryptString(-16700, -7841);
        entries[1816] = decryptString(-16693, -32611);
        entries[1817] = decryptString(-16694, -4888);
        entries[1818] = decryptString(-16695, -28489);
        entries[1819] = decryptString(-16696, 21643);
        entries[1820] = decryptString(-16689, -3029);
        entries[1821] = decryptString(-16690, -24737);
        entries[1822] = decryptString(-16691, 28728);
        entries[1823] = decryptString(-16692, 2236);
        entries[1824] = decryptString(-16653, -26724);
        entries[1825] = decryptString(-16654, -14492);
        entries[1826] = decryptString(-16655, 28275);
        entries[1827] = decryptString(-16656, 24929);
        entries[1828] = decryptString(-16649, 9744);
        entries[1829] = decryptString(-16650, -2934);
        entries[1830] = decryptString(-16651, -9353);
        entries[1831] = decryptString(-16652, -3842);
        entries[1832] = decryptString(-16645, -7059);
        entries[1833] = decryptString(-16646, 24189);
        entries[1834] = decryptString(-16647, 5428);
        entries[1835] = decryptString(-16648, 6440);
        entries[1836] = decryptString(-16641, 5586);
        entries[1837] = decryptString(-16642, -25150);
        entries[1838] = decryptString(-16643, -29236);
        entries[1839] = decryptString(-16644, -27943);
        entries[1840] = decryptString(-16669, -28976);
        entries[1841] = decryptString(-16670, -12526);
        entries[1842] = decryptString(-16671, -26500);
        entries[1843] = decryptString(-16672, -25743);
        entries[1844] = decryptString(-16665, 1273);
        entries[1845] = decryptString(-16666, 768);
        entries[1846] = decryptString(-16667, -14187);
        entries[1847] = decryptString(-16668, 26415);
        entries[1848] = decryptString(-16661, 10792);
        entries[1849] = decryptString(-16662, 8661);
        entries[1850] = decryptString(-16663, 22855);
        entries[1851] = decryptString(-16664, -10699);
        entries[1852] = decryptString(-16657, -27607);
        entries[1853] = decryptString(-16658, 4776);
        entries[1854] = decryptString(-16659, -5246);
        entries[1855] = decryptString(-16660, -24450);
        entries[1856] = decryptString(-16749, -17106);
        entries[1857] = decryptString(-16750, -12752);
        entries[1858] = decryptString(-16751, -16461);
        entries[1859] = decryptString(-16752, -8308);
        entries[1860] = decryptString(-16745, -29413);
        entries[1861] = decryptString(-16746, 9279);
        entries[1862] = decryptString(-16747, -4183);
        entries[1863] = decryptString(-16748, -29194);
        entries[1864] = decryptString(-16741, -24920);
        entries[1865] = decryptString(-16742, 20661);
        entries[1866] = decryptString(-16743, 31231);
        entries[1867] = decryptString(-16744, -25897);
        entries[1868] = decryptString(-16737, -9511);
        entries[1869] = decryptString(-16738, 27429);
        entries[1870] = decryptString(-16739, 16462);
        entries[1871] = decryptString(-16740, 31891);
        entries[1872] = decryptString(-16765, 23948);
        entries[1873] = decryptString(-16766, -13423);
        entries[1874] = decryptString(-16767, -9763);
        entries[1875] = decryptString(-16768, -21370);
        entries[1876] = decryptString(-16761, -5014);
        entries[1877] = decryptString(-16762, 1425);
        entries[1878] = decryptString(-16763, 14543);
        entries[1879] = decryptString(-16764, -10926);
        entries[1880] = decryptString(-16757, 21137);
        entries[1881] = decryptString(-16758, -25768);
        entries[1882] = decryptString(-16759, -14794);
        entries[1883] = decryptString(-16760, -7736);
        entries[1884] = decryptString(-16753, -4852);
        entries[1885] = decryptString(-16754, -14);
        entries[1886] = decryptString(-16755, 26818);
        entries[1887] = decryptString(-16756, 12619);
        entries[1888] = decryptString(-16717, 6818);
        entries[1889] = decryptString(-16718, -21158);
        entries[1890] = decryptString(-16719, 12008);
        entries[1891] = decryptString(-16720, 16337);
        entries[1892] = decryptString(-16713, -7170);
        entries[1893] = decryptString(-16714, 19118);
        entries[1894] = decryptString(-16715, -26995);
        entries[1895] = decryptString(-16716, -2650);
        entries[1896] = decryptString(-16709, -20090);
        entries[1897] = decryptString(-16710, 31991);
        entries[1898] = decryptString(-16711, 22094);
        entries[1899] = decryptString(-16712, 16120);
        entries[1900] = decryptString(-16705, -13649);
        entries[1901] = decryptString(-16706, -7292);
        entries[1902] = decryptString(-16707, 30533);
        entries[1903] = decryptString(-16708, 5632);
        entries[1904] = decryptString(-16733, -3456);
        entries[1905] = decryptString(-16734, 1709);
        entries[1906] = decryptString(-16735, 30934);
        entries[1907] = decryptString(-16736, 29612);
        entries[1908] = decryptString(-16729, -30711);
        entries[1909] = decryptString(-16730, -17665);
        entries[1910] = decryptString(-16731, 6926);
        entries[1911] = decryptString(-16732, -10875);
        entries[1912] = decryptString(-16725, 2566);
        entries[1913] = decryptString(-16726, 21727);
        entries[1914] = decryptString(-16727, 5198);
        entries[1915] = decryptString(-16728, -22282);
        entries[1916] = decryptString(-16721, 26734);
        entries[1917] = decryptString(-16722, -606);
        entries[1918] = decryptString(-16723, 26730);
        entries[1919] = decryptString(-16724, -4805);
        entries[1920] = decryptString(-16813, -12368);
        entries[1921] = decryptString(-16814, -2242);
        entries[1922] = decryptString(-16815, -12143);
        entries[1923] = decryptString(-16816, 26922);
        entries[1924] = decryptString(-16809, 7437);
        entries[1925] = decryptString(-16810, -7229);
        entries[1926] = decryptString(-16811, 18191);
        entries[1927] = decryptString(-16812, -7045);
        entries[1928] = decryptString(-16805, 16919);
        entries[1929] = decryptString(-16806, 30545);
        entries[1930] = decryptString(-16807, 30126);
        entries[1931] = decryptString(-16808, 31257);
        entries[1932] = decryptString(-16801, 27834);
        entries[1933] = decryptString(-16802, -31285);
        entries[1934] = decryptString(-16803, -23913);
        entries[1935] = decryptString(-16804, -23307);
        entries[1936] = decryptString(-16829, -84);
        entries[1937] = decryptString(-16830, 16357);
        entries[1938] = decryptString(-16831, -19030);
        entries[1939] = decryptString(-16832, 8247);
        entries[1940] = decryptString(-16825, 5254);
        entries[1941] = decryptString(-16826, -25769);
        entries[1942] = decryptString(-16827, 25680);
        entries[1943] = decryptString(-16828, 30842);
        entries[1944] = decryptString(-16821, 15468);
        entries[1945] = decryptString(-16822, 6963);
        entries[1946] = decryptString(-16823, 17187);
        entries[1947] = decryptString(-16824, 27574);
        entries[1948] = decryptString(-16817, -30314);
        entries[1949] = decryptString(-16818, -14801);
        entries[1950] = decryptString(-16819, -10899);
        entries[1951] = decryptString(-16820, 1892);
        entries[1952] = decryptString(-16781, -23494);
        entries[1953] = decryptString(-16782, 17406);
        entries[1954] = decryptString(-16783, -12323);
        entries[1955] = decryptString(-16784, 6605);
        entries[1956] = decryptString(-16777, 15572);
        entries[1957] = decryptString(-16778, 11649);
        entries[1958] = decryptString(-16779, 10439);
        entries[1959] = decryptString(-16780, -10378);
        entries[1960] = decryptString(-16773, -20056);
        entries[1961] = decryptString(-16774, -8434);
        entries[1962] = decryptString(-16775, -21086);
        entries[1963] = decryptString(-16776, -7229);
        entries[1964] = decryptString(-16769, -28343);
        entries[1965] = decryptString(-16770, -20540);
        entries[1966] = decryptString(-16771, 18192);
        entries[1967] = decryptString(-16772, 3810);
        entries[1968] = decryptString(-16797, -29769);
        entries[1969] = decryptString(-16798, -26840);
        entries[1970] = decryptString(-16799, -18288);
        entries[1971] = decryptString(-16800, -4834);
        entries[1972] = decryptString(-16793, -371);
        entries[1973] = decryptString(-16794, -11688);
        entries[1974] = decryptString(-16795, -19310);
        entries[1975] = decryptString(-16796, 18874);
        entries[1976] = decryptString(-16789, -26141);
        entries[1977] = decryptString(-16790, 26885);
        entries[1978] = decryptString(-16791, 19281);
        entries[1979] = decryptString(-16792, 14724);
        entries[1980] = decryptString(-16785, -31147);
        entries[1981] = decryptString(-16786, 14725);
        entries[1982] = decryptString(-16787, 21549);
        entries[1983] = decryptString(-16788, 22701);
        entries[1984] = decryptString(-16877, 25489);
        entries[1985] = decryptString(-16878, 32698);
        entries[1986] = decryptString(-16879, 15792);
        entries[1987] = decryptString(-16880, -2827);
        entries[1988] = decryptString(-16873, -14317);
        entries[1989] = decryptString(-16874, 18856);
        entries[1990] = decryptString(-16875, 5355);
        entries[1991] = decryptString(-16876, -17863);
        entries[1992] = decryptString(-16869, 10365);
        entries[1993] = decryptString(-16870, 6839);
        entries[1994] = decryptString(-16871, -8929);
        entries[1995] = decryptString(-16872, -6607);
        entries[1996] = decryptString(-16865, -18266);
        entries[1997] = decryptString(-16866, -24091);
        entries[1998] = decryptString(-16867, 18352);
        entries[1999] = decryptString(-16868, -21196);
        entries[2000] = decryptString(-16893, -24819);
        entries[2001] = decryptString(-16894, -24235);
        entries[2002] = decryptString(-16895, 20023);
        entries[2003] = decryptString(-16896, 2610);
        entries[2004] = decryptString(-16889, 20545);
        entries[2005] = decryptString(-16890, 25239);
        entries[2006] = decryptString(-16891, -6477);
        entries[2007] = decryptString(-16892, -4049);
        entries[2008] = decryptString(-16885, 2784);
        entries[2009] = decryptString(-16886, 24458);
        entries[2010] = decryptString(-16887, -3773);
        entries[2011] = decryptString(-16888, 20298);
        entries[2012] = decryptString(-16881, 23137);
        entries[2013] = decryptString(-16882, 1258);
        entries[2014] = decryptString(-16883, 4061);
        entries[2015] = decryptString(-16884, -11436);
        entries[2016] = decryptString(-16845, 24796);
        entries[2017] = decryptString(-16846, -16054);
        entries[2018] = decryptString(-16847, 2768);
        entries[2019] = decryptString(-16848, 1319);
        entries[2020] = decryptString(-16841, -4505);
        entries[2021] = decryptString(-16842, -14631);
        entries[2022] = decryptString(-16843, -21723);
        entries[2023] = decryptString(-16844, 20684);
        entries[2024] = decryptString(-16837, -4023);
        entries[2025] = decryptString(-16838, -31139);
        entries[2026] = decryptString(-16839, -32624);
        entries[2027] = decryptString(-16840, -30198);
        entries[2028] = decryptString(-16833, -13137);
        entries[2029] = decryptString(-16834, -30676);
        entries[2030] = decryptString(-16835, 1255);
        entries[2031] = decryptString(-16836, 12774);
        entries[2032] = decryptString(-16861, -10294);
        entries[2033] = decryptString(-16862, -6605);
        entries[2034] = decryptString(-16863, 11954);
        entries[2035] = decryptString(-16864, -24740);
        entries[2036] = decryptString(-16857, -11435);
        entries[2037] = decryptString(-16858, 6801);
        entries[2038] = decryptString(-16859, 28985);
        entries[2039] = decryptString(-16860, 13318);
        entries[2040] = decryptString(-16853, -26177);
        entries[2041] = decryptString(-16854, 29144);
        entries[2042] = decryptString(-16855, -4282);
        entries[2043] = decryptString(-16856, -25003);
        entries[2044] = decryptString(-16849, 7145);
        entries[2045] = decryptString(-16850, 12250);
        entries[2046] = decryptString(-16851, -11737);
        entries[2047] = decryptString(-16852, -16569);
        entries[2048] = decryptString(-20013, -30701);
        entries[2049] = decryptString(-20014, 2552);
        entries[2050] = decryptString(-20015, -23112);
        entries[2051] = decryptString(-20016, -31058);
        entries[2052] = decryptString(-20009, 5734);
        entries[2053] = decryptString(-20010, 19133);
        entries[2054] = decryptString(-20011, -6906);
        entries[2055] = decryptString(-20012, -19844);
        entries[2056] = decryptString(-20005, -9539);
        entries[2057] = decryptString(-20006, 14995);
        entries[2058] = decryptString(-20007, 18657);
        entries[2059] = decryptString(-20008, -17485);
        entries[2060] = decryptString(-20001, -9657);
        entries[2061] = decryptString(-20002, -2727);
        entries[2062] = decryptString(-20003, 10620);
        entries[2063] = decryptString(-20004, -1177);
        entries[2064] = decryptString(-20029, -315);
        entries[2065] = decryptString(-20030, -5166);
        entries[2066] = decryptString(-20031, -7656);
        entries[2067] = decryptString(-20032, 21333);
        entries[2068] = decryptString(-20025, 19031);
        entries[2069] = decryptString(-20026, -3835);
        entries[2070] = decryptString(-20027, 1575);
        entries[2071] = decryptString(-20028, 14007);
        entries[2072] = decryptString(-20021, 18744);
        entries[2073] = decryptString(-20022, -13065);
        entries[2074] = decryptString(-20023, -9619);
        entries[2075] = decryptString(-20024, -23124);
        entries[2076] = decryptString(-20017, -19306);
        entries[2077] = decryptString(-20018, 321);
        entries[2078] = decryptString(-20019, 5076);
        entries[2079] = decryptString(-20020, 14794);
        entries[2080] = decryptString(-19981, -3220);
        entries[2081] = decryptString(-19982, 549);
        entries[2082] = decryptString(-19983, 30805);
        entries[2083] = decryptString(-19984, 20431);
        entries[2084] = decryptString(-19977, -3801);
        entries[2085] = decryptString(-19978, -11801);
        entries[2086] = decryptString(-19979, -11374);
        entries[2087] = decryptString(-19980, -17504);
        entries[2088] = decryptString(-19973, 13471);
        entries[2089] = decryptString(-19974, 12221);
        entries[2090] = decryptString(-19975, 11271);
        entries[2091] = decryptString(-19976, 5386);
        entries[2092] = decryptString(-19969, 27249);
        entries[2093] = decryptString(-19970, 18994);
        entries[2094] = decryptString(-19971, -8765);
        entries[2095] = decryptString(-19972, -14092);
        entries[2096] = decryptString(-19997, -5435);
        entries[2097] = decryptString(-19998, -11344);
        entries[2098] = decryptString(-19999, 6803);
        entries[2099] = decryptString(-20000, -8568);
        entries[2100] = decryptString(-19993, 16253);
        entries[2101] = decryptString(-19994, 2315);
        entries[2102] = decryptString(-19995, 18987);
        entries[2103] = decryptString(-19996, -21970);
        entries[2104] = decryptString(-19989, -1293);
        entries[2105] = decryptString(-19990, -27945);
        entries[2106] = decryptString(-19991, -6581);
        entries[2107] = decryptString(-19992, -4583);
        entries[2108] = decryptString(-19985, 12835);
        entries[2109] = decryptString(-19986, 1728);
        entries[2110] = decryptString(-19987, 22728);
        entries[2111] = decryptString(-19988, 12677);
        entries[2112] = decryptString(-20077, -31763);
        entries[2113] = decryptString(-20078, -27443);
        entries[2114] = decryptString(-20079, 20110);
        entries[2115] = decryptString(-20080, -32214);
        entries[2116] = decryptString(-20073, 23997);
        entries[2117] = decryptString(-20074, -8843);
        entries[2118] = decryptString(-20075, -9128);
        entries[2119] = decryptString(-20076, 25173);
        entries[2120] = decryptString(-20069, 21891);
        entries[2121] = decryptString(-20070, -19014);
        entries[2122] = decryptString(-20071, 3353);
        entries[2123] = decryptString(-20072, 5790);
        entries[2124] = decryptString(-20065, 25602);
        entries[2125] = decryptString(-20066, -11417);
        entries[2126] = decryptString(-20067, 8488);
        entries[2127] = decryptString(-20068, -28154);
        entries[2128] = decryptString(-20093, -19672);
        entries[2129] = decryptString(-20094, -17548);
        entries[2130] = decryptString(-20095, 19374);
        entries[2131] = decryptString(-20096, -20254);
        entries[2132] = decryptString(-20089, 25614);
        entries[2133] = decryptString(-20090, -3482);
        entries[2134] = decryptString(-20091, -10017);
        entries[2135] = decryptString(-20092, -2373);
        entries[2136] = decryptString(-20085, 18175);
        entries[2137] = decryptString(-20086, 12861);
        entries[2138] = decryptString(-20087, 16188);
        entries[2139] = decryptString(-20088, 24808);
        entries[2140] = decryptString(-20081, 25659);
        entries[2141] = decryptString(-20082, 5651);
        entries[2142] = decryptString(-20083, 30405);
        entries[2143] = decryptString(-20084, 26284);
        entries[2144] = decryptString(-20045, -24323);
        entries[2145] = decryptString(-20046, -31989);
        entries[2146] = decryptString(-20047, -1487);
        entries[2147] = decryptString(-20048, -271);
        entries[2148] = decryptString(-20041, -9957);
        entries[2149] = decryptString(-20042, -29241);
        entries[2150] = decryptString(-20043, 26348);
        entries[2151] = decryptString(-20044, 28039);
        entries[2152] = decryptString(-20037, -24347);
        entries[2153] = decryptString(-20038, -6276);
        entries[2154] = decryptString(-20039, -28507);
        entries[2155] = decryptString(-20040, 24298);
        entries[2156] = decryptString(-20033, 27835);
        entries[2157] = decryptString(-20034, -29915);
        entries[2158] = decryptString(-20035, -9932);
        entries[2159] = decryptString(-20036, -15825);
        entries[2160] = decryptString(-20061, -22216);
        entries[2161] = decryptString(-20062, -25798);
        entries[2162] = decryptString(-20063, -12502);
        entries[2163] = decryptString(-20064, 303);
        entries[2164] = decryptString(-20057, 7946);
        entries[2165] = decryptString(-20058, 8792);
        entries[2166] = decryptString(-20059, -21182);
        entries[2167] = decryptString(-20060, -4641);
        entries[2168] = decryptString(-20053, 901);
        entries[2169] = decryptString(-20054, 9303);
        entries[2170] = decryptString(-20055, 28402);
        entries[2171] = decryptString(-20056, 5881);
        entries[2172] = decryptString(-20049, -2084);
        entries[2173] = decryptString(-20050, 4319);
        entries[2174] = decryptString(-20051, -12050);
        entries[2175] = decryptString(-20052, 17215);
        entries[2176] = decryptString(-20141, 59);
        entries[2177] = decryptString(-20142, -7214);
        entries[2178] = decryptString(-20143, 27849);
        entries[2179] = decryptString(-20144, 13455);
        entries[2180] = decryptString(-20137, 17246);
        entries[2181] = decryptString(-20138, 15153);
        entries[2182] = decryptString(-20139, 32236);
        entries[2183] = decryptString(-20140, 17812);
        entries[2184] = decryptString(-20133, 16562);
        entries[2185] = decryptString(-20134, 28214);
        entries[2186] = decryptString(-20135, 27908);
        entries[2187] = decryptString(-20136, 18561);
        entries[2188] = decryptString(-20129, 16962);
        entries[2189] = decryptString(-20130, -30063);
        entries[2190] = decryptString(-20131, 31687);
        entries[2191] = decryptString(-20132, 22599);
        entries[2192] = decryptString(-20157, -22662);
        entries[2193] = decryptString(-20158, -12299);
        entries[2194] = decryptString(-20159, 15609);
        entries[2195] = decryptString(-20160, -26580);
        entries[2196] = decryptString(-20153, 11765);
        entries[2197] = decryptString(-20154, 30406);
        entries[2198] = decryptString(-20155, 32220);
        entries[2199] = decryptString(-20156, 2011);
        entries[2200] = decryptString(-20149, 1556);
        entries[2201] = decryptString(-20150, 5747);
        entries[2202] = decryptString(-20151, -13471);
        entries[2203] = decryptString(-20152, 16467);
        entries[2204] = decryptString(-20145, -9891);
        entries[2205] = decryptString(-20146, 15478);
        entries[2206] = decryptString(-20147, -30560);
        entries[2207] = decryptString(-20148, 31386);
        entries[2208] = decryptString(-20109, 17012);
        entries[2209] = decryptString(-20110, 11608);
        entries[2210] = decryptString(-20111, -23552);
        entries[2211] = decryptString(-20112, -13592);
        entries[2212] = decryptString(-20105, -1289);
        entries[2213] = decryptString(-20106, -20954);
        entries[2214] = decryptString(-20107, 7504);
        entries[2215] = decryptString(-20108, -4446);
        entries[2216] = decryptString(-20101, 1416);
        entries[2217] = decryptString(-20102, 1084);
        entries[2218] = decryptString(-20103, -8077);
        entries[2219] = decryptString(-20104, 24026);
        entries[2220] = decryptString(-20097, 17772);
        entries[2221] = decryptString(-20098, -17042);
        entries[2222] = decryptString(-20099, -13633);
        entries[2223] = decryptString(-20100, -25497);
        entries[2224] = decryptString(-20125, -16888);
        entries[2225] = decryptString(-20126, -31411);
        entries[2226] = decryptString(-20127, -5119);
        entries[2227] = decryptString(-20128, -10331);
        entries[2228] = decryptString(-20121, -17947);
        entries[2229] = decryptString(-20122, 22671);
        entries[2230] = decryptString(-20123, 17071);
        entries[2231] = decryptString(-20124, -8137);
        entries[2232] = decryptString(-20117, 32648);
        entries[2233] = decryptString(-20118, 1169);
        entries[2234] = decryptString(-20119, 11016);
        entries[2235] = decryptString(-20120, -3326);
        entries[2236] = decryptString(-20113, 13323);
        entries[2237] = decryptString(-20114, 3918);
        entries[2238] = decryptString(-20115, -18605);
        entries[2239] = decryptString(-20116, 5910);
        entries[2240] = decryptString(-20205, 14228);
        entries[2241] = decryptString(-20206, 21000);
        entries[2242] = decryptString(-20207, -10160);
        entries[2243] = decryptString(-20208, 26079);
        entries[2244] = decryptString(-20201, 4453);
        entries[2245] = decryptString(-20202, -31580);
        entries[2246] = decryptString(-20203, -1574);
        entries[2247] = decryptString(-20204, 16301);
        entries[2248] = decryptString(-20197, 11576);
        entries[2249] = decryptString(-20198, -11558);
        entries[2250] = decryptString(-20199, -20948);
        entries[2251] = decryptString(-20200, -30856);
        entries[2252] = decryptString(-20193, 5421);
        entries[2253] = decryptString(-20194, -448);
        entries[2254] = decryptString(-20195, 30528);
        entries[2255] = decryptString(-20196, 20490);
        entries[2256] = decryptString(-20221, -7307);
        entries[2257] = decryptString(-20222, -23810);
        entries[2258] = decryptString(-20223, 32343);
        entries[2259] = decryptString(-20224, -9153);
        entries[2260] = decryptString(-20217, 32109);
        // This is the last and highest write, so entries must have at least 2262 slots. Any slot
        // beyond 2261 is not touched here.
        entries[2261] = decryptString(-20218, 21077);
    }

    // The packed data that decryptString reads is not in this checkout: it is the empty literal,
    // so the first table entry fails and class initialisation stops there.
    private static final String packedData = "";

    static {
        entries = new Object[5319];
        decodedStrings = new String[entries.length];
        encodedStrings = new String[entries.length];
        secondaryStrings = new String[entries.length];
        tertiaryStrings = new String[entries.length];
        initialize();
        fillEntries();
    }

    private static String decryptString(int key, int seed) {
        return packedData.substring(0, 1);
    }
    /**
     * Static final and assigned once during class initialization. fillEntries itself never touches
     * it.
     */
    private static final String[] encodedStrings;

    // Fills slots 4517 to 5318 of the entry table.
    private static void fillEntries() {
        // Slots are written in strictly ascending order, with exactly one decryptString call per
        // slot and no index repeated. That gives 802 stores, from 4517 through 5318. If any call
        // throws, the exception leaves the method at once. The slots already written keep their
        // new values, and every later slot keeps whatever it held before. Each store names its
        // slot as a literal, so moving a line changes only when its call runs, not which slot it
        // fills. A store takes about 16 bytes of bytecode: getstatic 3, sipush for the index 3,
        // two sipush arguments 3 each, invokestatic 3 and aastore 1. So 802 stores come to roughly
        // 12832 bytes, well under the 65535-byte limit the JVM puts on a single method. Growing
        // this method several times over would hit that limit and stop the class from compiling.
        entries[4517] = decryptString(-22410, -6996);
        entries[4518] = decryptString(-22411, 8909);
        entries[4519] = decryptString(-22412, 8077);
        entries[4520] = decryptString(-22405, 12143);
        entries[4521] = decryptString(-22406, 19087);
        entries[4522] = decryptString(-22407, -15771);
        entries[4523] = decryptString(-22408, -6004);
        entries[4524] = decryptString(-22401, 28227);
        entries[4525] = decryptString(-22402, -7298);
        entries[4526] = decryptString(-22403, 12840);
        entries[4527] = decryptString(-22404, 23237);
        entries[4528] = decryptString(-22429, 14938);
        entries[4529] = decryptString(-22430, -17588);
        entries[4530] = decryptString(-22431, 14922);
        entries[4531] = decryptString(-22432, 29637);
        entries[4532] = decryptString(-22425, 18458);
        entries[4533] = decryptString(-22426, -12010);
        entries[4534] = decryptString(-22427, -9213);
        entries[4535] = decryptString(-22428, 10930);
        entries[4536] = decryptString(-22421, 18416);
        entries[4537] = decryptString(-22422, -13374);
        entries[4538] = decryptString(-22423, 5440);
        entries[4539] = decryptString(-22424, 6343);
        entries[4540] = decryptString(-22417, 28742);
        entries[4541] = decryptString(-22418, 26483);
        entries[4542] = decryptString(-22419, -26228);
        entries[4543] = decryptString(-22420, 6926);
        entries[4544] = decryptString(-22509, 4439);
        entries[4545] = decryptString(-22510, -4534);
        entries[4546] = decryptString(-22511, -18769);
        entries[4547] = decryptString(-22512, 18847);
        entries[4548] = decryptString(-22505, 17713);
        entries[4549] = decryptString(-22506, -16239);
        entries[4550] = decryptString(-22507, 23330);
        entries[4551] = decryptString(-22508, 361);
        entries[4552] = decryptString(-22501, -1375);
        entries[4553] = decryptString(-22502, 28682);
        entries[4554] = decryptString(-22503, 1194);
        entries[4555] = decryptString(-22504, 295);
        entries[4556] = decryptString(-22497, -13574);
        entries[4557] = decryptString(-22498, -4196);
        entries[4558] = decryptString(-22499, 17981);
        entries[4559] = decryptString(-22500, -30668);
        entries[4560] = decryptString(-22525, -6354);
        entries[4561] = decryptString(-22526, -32289);
        entries[4562] = decryptString(-22527, 27605);
        entries[4563] = decryptString(-22528, -23222);
        entries[4564] = decryptString(-22521, 27517);
        entries[4565] = decryptString(-22522, 26806);
        entries[4566] = decryptString(-22523, -5022);
        entries[4567] = decryptString(-22524, -27484);
        entries[4568] = decryptString(-22517, 32409);
        entries[4569] = decryptString(-22518, 832);
        entries[4570] = decryptString(-22519, 31424);
        entries[4571] = decryptString(-22520, -27222);
        entries[4572] = decryptString(-22513, 30869);
        entries[4573] = decryptString(-22514, -5094);
        entries[4574] = decryptString(-22515, 22602);
        entries[4575] = decryptString(-22516, 29722);
        entries[4576] = decryptString(-22477, -2206);
        entries[4577] = decryptString(-22478, -26824);
        entries[4578] = decryptString(-22479, -3369);
        entries[4579] = decryptString(-22480, -18678);
        entries[4580] = decryptString(-22473, -5393);
        entries[4581] = decryptString(-22474, -21346);
        entries[4582] = decryptString(-22475, -15398);
        entries[4583] = decryptString(-22476, -13751);
        entries[4584] = decryptString(-22469, 24962);
        entries[4585] = decryptString(-22470, -7603);
        entries[4586] = decryptString(-22471, 32414);
        entries[4587] = decryptString(-22472, 19901);
        entries[4588] = decryptString(-22465, 5775);
        entries[4589] = decryptString(-22466, 5193);
        entries[4590] = decryptString(-22467, 20338);
        entries[4591] = decryptString(-22468, -31449);
        entries[4592] = decryptString(-22493, 31513);
        entries[4593] = decryptString(-22494, -20820);
        entries[4594] = decryptString(-22495, -14282);
        entries[4595] = decryptString(-22496, -13850);
        entries[4596] = decryptString(-22489, -21215);
        entries[4597] = decryptString(-22490, -19264);
        entries[4598] = decryptString(-22491, -9929);
        entries[4599] = decryptString(-22492, 16486);
        entries[4600] = decryptString(-22485, -12301);
        entries[4601] = decryptString(-22486, 3723);
        entries[4602] = decryptString(-22487, -13176);
        entries[4603] = decryptString(-22488, 31822);
        entries[4604] = decryptString(-22481, -6247);
        entries[4605] = decryptString(-22482, -5545);
        entries[4606] = decryptString(-22483, 404);
        entries[4607] = decryptString(-22484, -32130);
        entries[4608] = decryptString(-21549, 27561);
        entries[4609] = decryptString(-21550, -14904);
        entries[4610] = decryptString(-21551, -31093);
        entries[4611] = decryptString(-21552, 11003);
        entries[4612] = decryptString(-21545, -14943);
        entries[4613] = decryptString(-21546, -3886);
        entries[4614] = decryptString(-21547, -21485);
        entries[4615] = decryptString(-21548, 24127);
        entries[4616] = decryptString(-21541, -31121);
        entries[4617] = decryptString(-21542, 19938);
        entries[4618] = decryptString(-21543, -31609);
        entries[4619] = decryptString(-21544, 11822);
        entries[4620] = decryptString(-21537, -6639);
        entries[4621] = decryptString(-21538, -14989);
        entries[4622] = decryptString(-21539, -2754);
        entries[4623] = decryptString(-21540, 24436);
        entries[4624] = decryptString(-21565, -15932);
        entries[4625] = decryptString(-21566, 5275);
        entries[4626] = decryptString(-21567, -26356);
        entries[4627] = decryptString(-21568, -12714);
        entries[4628] = decryptString(-21561, 24411);
        entries[4629] = decryptString(-21562, 32051);
        entries[4630] = decryptString(-21563, -4848);
        entries[4631] = decryptString(-21564, -14850);
        entries[4632] = decryptString(-21557, -24475);
        entries[4633] = decryptString(-21558, 30898);
        entries[4634] = decryptString(-21559, 4449);
        entries[4635] = decryptString(-21560, 22208);
        entries[4636] = decryptString(-21553, 27803);
        entries[4637] = decryptString(-21554, 31454);
        entries[4638] = decryptString(-21555, -23036);
        entries[4639] = decryptString(-21556, 5142);
        entries[4640] = decryptString(-21517, -2873);
        entries[4641] = decryptString(-21518, -6991);
        entries[4642] = decryptString(-21519, -28205);
        entries[4643] = decryptString(-21520, 16664);
        entries[4644] = decryptString(-21513, 15353);
        entries[4645] = decryptString(-21514, -32144);
        entries[4646] = decryptString(-21515, 16566);
        entries[4647] = decryptString(-21516, -20538);
        entries[4648] = decryptString(-21509, 12500);
        entries[4649] = decryptString(-21510, 18405);
        entries[4650] = decryptString(-21511, -23419);
        entries[4651] = decryptString(-21512, -19656);
        entries[4652] = decryptString(-21505, 9345);
        entries[4653] = decryptString(-21506, -4112);
        entries[4654] = decryptString(-21507, 4288);
        entries[4655] = decryptString(-21508, -15484);
        entries[4656] = decryptString(-21533, 15075);
        entries[4657] = decryptString(-21534, 30425);
        entries[4658] = decryptString(-21535, -16965);
        entries[4659] = decryptString(-21536, -6210);
        entries[4660] = decryptString(-21529, -29639);
        entries[4661] = decryptString(-21530, -4270);
        entries[4662] = decryptString(-21531, 6707);
        entries[4663] = decryptString(-21532, -6458);
        entries[4664] = decryptString(-21525, 12396);
        entries[4665] = decryptString(-21526, 7585);
        entries[4666] = decryptString(-21527, 26589);
        entries[4667] = decryptString(-21528, -8222);
        entries[4668] = decryptString(-21521, -5233);
        entries[4669] = decryptString(-21522, -7814);
        entries[4670] = decryptString(-21523, 32506);
        entries[4671] = decryptString(-21524, -32717);
        entries[4672] = decryptString(-21613, -2704);
        entries[4673] = decryptString(-21614, 2723);
        entries[4674] = decryptString(-21615, 10234);
        entries[4675] = decryptString(-21616, 24693);
        entries[4676] = decryptString(-21609, -19038);
        entries[4677] = decryptString(-21610, -14179);
        entries[4678] = decryptString(-21611, -15851);
        entries[4679] = decryptString(-21612, 23880);
        entries[4680] = decryptString(-21605, 6992);
        entries[4681] = decryptString(-21606, 31550);
        entries[4682] = decryptString(-21607, -13035);
        entries[4683] = decryptString(-21608, -27507);
        entries[4684] = decryptString(-21601, 30510);
        entries[4685] = decryptString(-21602, -9853);
        entries[4686] = decryptString(-21603, -614);
        entries[4687] = decryptString(-21604, 25588);
        entries[4688] = decryptString(-21629, -11791);
        entries[4689] = decryptString(-21630, 19684);
        entries[4690] = decryptString(-21631, 29115);
        entries[4691] = decryptString(-21632, -21739);
        entries[4692] = decryptString(-21625, -19856);
        entries[4693] = decryptString(-21626, 31470);
        entries[4694] = decryptString(-21627, 23993);
        entries[4695] = decryptString(-21628, 23473);
        entries[4696] = decryptString(-21621, -4801);
        entries[4697] = decryptString(-21622, 19658);
        entries[4698] = decryptString(-21623, 570);
        entries[4699] = decryptString(-21624, 26960);
        entries[4700] = decryptString(-21617, -12320);
        entries[4701] = decryptString(-21618, 11571);
        entries[4702] = decryptString(-21619, 9176);
        entries[4703] = decryptString(-21620, 3775);
        entries[4704] = decryptString(-21581, 18323);
        entries[4705] = decryptString(-21582, -12814);
        entries[4706] = decryptString(-21583, 26321);
        entries[4707] = decryptString(-21584, 12513);
        entries[4708] = decryptString(-21577, 10899);
        entries[4709] = decryptString(-21578, 26643);
        entries[4710] = decryptString(-21579, 9922);
        entries[4711] = decryptString(-21580, -2994);
        entries[4712] = decryptString(-21573, -2918);
        entries[4713] = decryptString(-21574, -18);
        entries[4714] = decryptString(-21575, 19588);
        entries[4715] = decryptString(-21576, 16873);
        entries[4716] = decryptString(-21569, -13767);
        entries[4717] = decryptString(-21570, 24377);
        entries[4718] = decryptString(-21571, -16476);
        entries[4719] = decryptString(-21572, -29615);
        entries[4720] = decryptString(-21597, 19650);
        entries[4721] = decryptString(-21598, -18243);
        entries[4722] = decryptString(-21599, 31875);
        entries[4723] = decryptString(-21600, 32737);
        entries[4724] = decryptString(-21593, 14868);
        entries[4725] = decryptString(-21594, -10818);
        entries[4726] = decryptString(-21595, -13979);
        entries[4727] = decryptString(-21596, 6906);
        entries[4728] = decryptString(-21589, 25637);
        entries[4729] = decryptString(-21590, 26952);
        entries[4730] = decryptString(-21591, 10823);
        entries[4731] = decryptString(-21592, 2614);
        entries[4732] = decryptString(-21585, 23096);
        entries[4733] = decryptString(-21586, 8955);
        entries[4734] = decryptString(-21587, -7577);
        entries[4735] = decryptString(-21588, -22895);
        entries[4736] = decryptString(-21677, -29344);
        entries[4737] = decryptString(-21678, 27245);
        entries[4738] = decryptString(-21679, -25606);
        entries[4739] = decryptString(-21680, 5939);
        entries[4740] = decryptString(-21673, -7299);
        entries[4741] = decryptString(-21674, 5320);
        entries[4742] = decryptString(-21675, 6368);
        entries[4743] = decryptString(-21676, 18394);
        entries[4744] = decryptString(-21669, -14407);
        entries[4745] = decryptString(-21670, -10859);
        entries[4746] = decryptString(-21671, -10406);
        entries[4747] = decryptString(-21672, 841);
        entries[4748] = decryptString(-21665, -21786);
        entries[4749] = decryptString(-21666, 18141);
        entries[4750] = decryptString(-21667, 626);
        entries[4751] = decryptString(-21668, 18031);
        entries[4752] = decryptString(-21693, 4447);
        entries[4753] = decryptString(-21694, -29650);
        entries[4754] = decryptString(-21695, 13360);
        entries[4755] = decryptString(-21696, -5403);
        entries[4756] = decryptString(-21689, -164);
        entries[4757] = decryptString(-21690, -15736);
        entries[4758] = decryptString(-21691, 26704);
        entries[4759] = decryptString(-21692, -10725);
        entries[4760] = decryptString(-21685, 13491);
        entries[4761] = decryptString(-21686, 29408);
        entries[4762] = decryptString(-21687, -30297);
        entries[4763] = decryptString(-21688, -8692);
        entries[4764] = decryptString(-21681, -8914);
        entries[4765] = decryptString(-21682, 2824);
        entries[4766] = decryptString(-21683, -26176);
        entries[4767] = decryptString(-21684, -25101);
        entries[4768] = decryptString(-21645, 27644);
        entries[4769] = decryptString(-21646, -9667);
        entries[4770] = decryptString(-21647, 32079);
        entries[4771] = decryptString(-21648, -5933);
        entries[4772] = decryptString(-21641, -6923);
        entries[4773] = decryptString(-21642, 15246);
        entries[4774] = decryptString(-21643, 10393);
        entries[4775] = decryptString(-21644, -30632);
        entries[4776] = decryptString(-21637, 26445);
        entries[4777] = decryptString(-21638, -29162);
        entries[4778] = decryptString(-21639, -22047);
        entries[4779] = decryptString(-21640, 25960);
        entries[4780] = decryptString(-21633, -7369);
        entries[4781] = decryptString(-21634, 16672);
        entries[4782] = decryptString(-21635, 10473);
        entries[4783] = decryptString(-21636, -22026);
        entries[4784] = decryptString(-21661, 1534);
        entries[4785] = decryptString(-21662, -22677);
        entries[4786] = decryptString(-21663, -14734);
        entries[4787] = decryptString(-21664, 12029);
        entries[4788] = decryptString(-21657, -5531);
        entries[4789] = decryptString(-21658, -6303);
        entries[4790] = decryptString(-21659, 8090);
        entries[4791] = decryptString(-21660, -14846);
        entries[4792] = decryptString(-21653, 29590);
        entries[4793] = decryptString(-21654, -9117);
        entries[4794] = decryptString(-21655, 24287);
        entries[4795] = decryptString(-21656, -6382);
        entries[4796] = decryptString(-21649, -14382);
        entries[4797] = decryptString(-21650, 6107);
        entries[4798] = decryptString(-21651, 18644);
        entries[4799] = decryptString(-21652, -24513);
        entries[4800] = decryptString(-21741, 15589);
        entries[4801] = decryptString(-21742, -18552);
        entries[4802] = decryptString(-21743, 23090);
        entries[4803] = decryptString(-21744, 12487);
        entries[4804] = decryptString(-21737, -8162);
        entries[4805] = decryptString(-21738, -12377);
        entries[4806] = decryptString(-21739, 7354);
        entries[4807] = decryptString(-21740, -29461);
        entries[4808] = decryptString(-21733, -10545);
        entries[4809] = decryptString(-21734, -10199);
        entries[4810] = decryptString(-21735, -26713);
        entries[4811] = decryptString(-21736, 9143);
        entries[4812] = decryptString(-21729, -19695);
        entries[4813] = decryptString(-21730, -14197);
        entries[4814] = decryptString(-21731, -14006);
        entries[4815] = decryptString(-21732, -32476);
        entries[4816] = decryptString(-21757, -19649);
        entries[4817] = decryptString(-21758, 6007);
        entries[4818] = decryptString(-21759, -4872);
        entries[4819] = decryptString(-21760, -24112);
        entries[4820] = decryptString(-21753, 11961);
        entries[4821] = decryptString(-21754, 19587);
        entries[4822] = decryptString(-21755, 11428);
        entries[4823] = decryptString(-21756, -25995);
        entries[4824] = decryptString(-21749, 24476);
        entries[4825] = decryptString(-21750, -15520);
        entries[4826] = decryptString(-21751, 3541);
        entries[4827] = decryptString(-21752, -21887);
        entries[4828] = decryptString(-21745, 5269);
        entries[4829] = decryptString(-21746, -21450);
        entries[4830] = decryptString(-21747, 8085);
        entries[4831] = decryptString(-21748, -6208);
        entries[4832] = decryptString(-21709, -23021);
        entries[4833] = decryptString(-21710, 22605);
        entries[4834] = decryptString(-21711, -18081);
        entries[4835] = decryptString(-21712, 12173);
        entries[4836] = decryptString(-21705, -20775);
        entries[4837] = decryptString(-21706, 18614);
        entries[4838] = decryptString(-21707, -9500);
        entries[4839] = decryptString(-21708, 25832);
        entries[4840] = decryptString(-21701, 8774);
        entries[4841] = decryptString(-21702, -15464);
        entries[4842] = decryptString(-21703, -8526);
        entries[4843] = decryptString(-21704, -23828);
        entries[4844] = decryptString(-21697, 16314);
        entries[4845] = decryptString(-21698, 17103);
        entries[4846] = decryptString(-21699, 18258);
        entries[4847] = decryptString(-21700, -30899);
        entries[4848] = decryptString(-21725, -22869);
        entries[4849] = decryptString(-21726, -16122);
        entries[4850] = decryptString(-21727, -29787);
        entries[4851] = decryptString(-21728, 28387);
        entries[4852] = decryptString(-21721, -28472);
        entries[4853] = decryptString(-21722, 1632);
        entries[4854] = decryptString(-21723, 23583);
        entries[4855] = decryptString(-21724, -10262);
        entries[4856] = decryptString(-21717, -18086);
        entries[4857] = decryptString(-21718, 32566);
        entries[4858] = decryptString(-21719, -6015);
        entries[4859] = decryptString(-21720, 11796);
        entries[4860] = decryptString(-21713, 18873);
        entries[4861] = decryptString(-21714, 6250);
        entries[4862] = decryptString(-21715, -24038);
        entries[4863] = decryptString(-21716, -25660);
        entries[4864] = decryptString(-21805, 29048);
        entries[4865] = decryptString(-21806, -3251);
        entries[4866] = decryptString(-21807, 4808);
        entries[4867] = decryptString(-21808, 1946);
        entries[4868] = decryptString(-21801, -26307);
        entries[4869] = decryptString(-21802, -627);
        entries[4870] = decryptString(-21803, -2406);
        entries[4871] = decryptString(-21804, -22815);
        entries[4872] = decryptString(-21797, 21712);
        entries[4873] = decryptString(-21798, -6104);
        entries[4874] = decryptString(-21799, 20146);
        entries[4875] = decryptString(-21800, 18792);
        entries[4876] = decryptString(-21793, 5843);
        entries[4877] = decryptString(-21794, -9281);
        entries[4878] = decryptString(-21795, 12233);
        entries[4879] = decryptString(-21796, -31252);
        entries[4880] = decryptString(-21821, -8090);
        entries[4881] = decryptString(-21822, -24608);
        entries[4882] = decryptString(-21823, -27851);
        entries[4883] = decryptString(-21824, 22927);
        entries[4884] = decryptString(-21817, 12448);
        entries[4885] = decryptString(-21818, -15023);
        entries[4886] = decryptString(-21819, 13809);
        entries[4887] = decryptString(-21820, -22516);
        entries[4888] = decryptString(-21813, 15756);
        entries[4889] = decryptString(-21814, 12095);
        entries[4890] = decryptString(-21815, -12231);
        entries[4891] = decryptString(-21816, -29107);
        entries[4892] = decryptString(-21809, -14858);
        entries[4893] = decryptString(-21810, 9063);
        entries[4894] = decryptString(-21811, 24998);
        entries[4895] = decryptString(-21812, -27200);
        entries[4896] = decryptString(-21773, 16513);
        entries[4897] = decryptString(-21774, -27307);
        entries[4898] = decryptString(-21775, -3279);
        entries[4899] = decryptString(-21776, -4838);
        entries[4900] = decryptString(-21769, -26579);
        entries[4901] = decryptString(-21770, 20146);
        entries[4902] = decryptString(-21771, -29092);
        entries[4903] = decryptString(-21772, 345);
        entries[4904] = decryptString(-21765, 10756);
        entries[4905] = decryptString(-21766, -23239);
        entries[4906] = decryptString(-21767, -26193);
        entries[4907] = decryptString(-21768, -30827);
        entries[4908] = decryptString(-21761, -20875);
        entries[4909] = decryptString(-21762, -18330);
        entries[4910] = decryptString(-21763, -11370);
        entries[4911] = decryptString(-21764, 14738);
        entries[4912] = decryptString(-21789, -7454);
        entries[4913] = decryptString(-21790, -22736);
        entries[4914] = decryptString(-21791, 28047);
        entries[4915] = decryptString(-21792, -25405);
        entries[4916] = decryptString(-21785, 21229);
        entries[4917] = decryptString(-21786, 15759);
        entries[4918] = decryptString(-21787, 32421);
        entries[4919] = decryptString(-21788, 26296);
        entries[4920] = decryptString(-21781, -14047);
        entries[4921] = decryptString(-21782, 17245);
        entries[4922] = decryptString(-21783, -31670);
        entries[4923] = decryptString(-21784, -2349);
        entries[4924] = decryptString(-21777, -3782);
        entries[4925] = decryptString(-21778, 20875);
        entries[4926] = decryptString(-21779, 2232);
        entries[4927] = decryptString(-21780, -20243);
        entries[4928] = decryptString(-21869, -11793);
        entries[4929] = decryptString(-21870, -26819);
        entries[4930] = decryptString(-21871, -13513);
        entries[4931] = decryptString(-21872, 24080);
        entries[4932] = decryptString(-21865, 190);
        entries[4933] = decryptString(-21866, -26543);
        entries[4934] = decryptString(-21867, -31994);
        entries[4935] = decryptString(-21868, 30655);
        entries[4936] = decryptString(-21861, 16946);
        entries[4937] = decryptString(-21862, 15443);
        entries[4938] = decryptString(-21863, 21316);
        entries[4939] = decryptString(-21864, 12522);
        entries[4940] = decryptString(-21857, 10392);
        entries[4941] = decryptString(-21858, 10444);
        entries[4942] = decryptString(-21859, 21511);
        entries[4943] = decryptString(-21860, -31593);
        entries[4944] = decryptString(-21885, 31598);
        entries[4945] = decryptString(-21886, 2439);
        entries[4946] = decryptString(-21887, 26292);
        entries[4947] = decryptString(-21888, 32099);
        entries[4948] = decryptString(-21881, 31548);
        entries[4949] = decryptString(-21882, -23400);
        entries[4950] = decryptString(-21883, -1329);
        entries[4951] = decryptString(-21884, -26489);
        entries[4952] = decryptString(-21877, -6986);
        entries[4953] = decryptString(-21878, -12335);
        entries[4954] = decryptString(-21879, 3944);
        entries[4955] = decryptString(-21880, -31136);
        entries[4956] = decryptString(-21873, 11233);
        entries[4957] = decryptString(-21874, 15165);
        entries[4958] = decryptString(-21875, 12005);
        entries[4959] = decryptString(-21876, 400);
        entries[4960] = decryptString(-21837, -3068);
        entries[4961] = decryptString(-21838, 13092);
        entries[4962] = decryptString(-21839, -11810);
        entries[4963] = decryptString(-21840, -2508);
        entries[4964] = decryptString(-21833, 27293);
        entries[4965] = decryptString(-21834, -31752);
        entries[4966] = decryptString(-21835, -29150);
        entries[4967] = decryptString(-21836, -15569);
        entries[4968] = decryptString(-21829, -26719);
        entries[4969] = decryptString(-21830, -26404);
        entries[4970] = decryptString(-21831, 27079);
        entries[4971] = decryptString(-21832, -13279);
        entries[4972] = decryptString(-21825, 16311);
        entries[4973] = decryptString(-21826, -18015);
        entries[4974] = decryptString(-21827, 3040);
        entries[4975] = decryptString(-21828, -30009);
        entries[4976] = decryptString(-21853, 12143);
        entries[4977] = decryptString(-21854, -21727);
        entries[4978] = decryptString(-21855, -11807);
        entries[4979] = decryptString(-21856, 163);
        entries[4980] = decryptString(-21849, -17744);
        entries[4981] = decryptString(-21850, 24787);
        entries[4982] = decryptString(-21851, 31788);
        entries[4983] = decryptString(-21852, -10850);
        entries[4984] = decryptString(-21845, 1850);
        entries[4985] = decryptString(-21846, -11569);
        entries[4986] = decryptString(-21847, 28104);
        entries[4987] = decryptString(-21848, -32756);
        entries[4988] = decryptString(-21841, -4778);
        entries[4989] = decryptString(-21842, -6409);
        entries[4990] = decryptString(-21843, -11365);
        entries[4991] = decryptString(-21844, -30204);
        entries[4992] = decryptString(-21933, -11717);
        entries[4993] = decryptString(-21934, -9473);
        entries[4994] = decryptString(-21935, -31077);
        entries[4995] = decryptString(-21936, -27073);
        entries[4996] = decryptString(-21929, 11079);
        entries[4997] = decryptString(-21930, -10526);
        entries[4998] = decryptString(-21931, 8491);
        entries[4999] = decryptString(-21932, -30843);
        entries[5000] = decryptString(-21925, 1540);
        entries[5001] = decryptString(-21926, -31401);
        entries[5002] = decryptString(-21927, 30859);
        entries[5003] = decryptString(-21928, 4042);
        entries[5004] = decryptString(-21921, -18404);
        entries[5005] = decryptString(-21922, -14278);
        entries[5006] = decryptString(-21923, 8470);
        entries[5007] = decryptString(-21924, 30888);
        entries[5008] = decryptString(-21949, 19843);
        entries[5009] = decryptString(-21950, -3154);
        entries[5010] = decryptString(-21951, -26110);
        entries[5011] = decryptString(-21952, -4108);
        entries[5012] = decryptString(-21945, -7672);
        entries[5013] = decryptString(-21946, 9962);
        entries[5014] = decryptString(-21947, -13485);
        entries[5015] = decryptString(-21948, 23088);
        entries[5016] = decryptString(-21941, -24277);
        entries[5017] = decryptString(-21942, -1621);
        entries[5018] = decryptString(-21943, 18060);
        entries[5019] = decryptString(-21944, 6380);
        entries[5020] = decryptString(-21937, -2694);
        entries[5021] = decryptString(-21938, 18956);
        entries[5022] = decryptString(-21939, 12599);
        entries[5023] = decryptString(-21940, 5463);
        entries[5024] = decryptString(-21901, -28115);
        entries[5025] = decryptString(-21902, -6793);
        entries[5026] = decryptString(-21903, 14187);
        entries[5027] = decryptString(-21904, 1080);
        entries[5028] = decryptString(-21897, 15804);
        entries[5029] = decryptString(-21898, 14546);
        entries[5030] = decryptString(-21899, -2891);
        entries[5031] = decryptString(-21900, -30735);
        entries[5032] = decryptString(-21893, -17589);
        entries[5033] = decryptString(-21894, 5254);
        entries[5034] = decryptString(-21895, -25634);
        entries[5035] = decryptString(-21896, 25302);
        entries[5036] = decryptString(-21889, 27655);
        entries[5037] = decryptString(-21890, 29417);
        entries[5038] = decryptString(-21891, -8705);
        entries[5039] = decryptString(-21892, 26633);
        entries[5040] = decryptString(-21917, 24467);
        entries[5041] = decryptString(-21918, 10928);
        entries[5042] = decryptString(-21919, -26228);
        entries[5043] = decryptString(-21920, 12176);
        entries[5044] = decryptString(-21913, 17062);
        entries[5045] = decryptString(-21914, 28387);
        entries[5046] = decryptString(-21915, -26939);
        entries[5047] = decryptString(-21916, -25612);
        entries[5048] = decryptString(-21909, 31718);
        entries[5049] = decryptString(-21910, -22232);
        entries[5050] = decryptString(-21911, -23233);
        entries[5051] = decryptString(-21912, 25734);
        entries[5052] = decryptString(-21905, 17715);
        entries[5053] = decryptString(-21906, -21024);
        entries[5054] = decryptString(-21907, 8650);
        entries[5055] = decryptString(-21908, -21542);
        entries[5056] = decryptString(-21997, -13781);
        entries[5057] = decryptString(-21998, 7918);
        entries[5058] = decryptString(-21999, 24373);
        entries[5059] = decryptString(-22000, -29971);
        entries[5060] = decryptString(-21993, -4101);
        entries[5061] = decryptString(-21994, -23126);
        entries[5062] = decryptString(-21995, 19282);
        entries[5063] = decryptString(-21996, 15093);
        entries[5064] = decryptString(-21989, -23417);
        entries[5065] = decryptString(-21990, -20955);
        entries[5066] = decryptString(-21991, 28498);
        entries[5067] = decryptString(-21992, 11494);
        entries[5068] = decryptString(-21985, 12434);
        entries[5069] = decryptString(-21986, -31433);
        entries[5070] = decryptString(-21987, 26873);
        entries[5071] = decryptString(-21988, 29615);
        entries[5072] = decryptString(-22013, 32728);
        entries[5073] = decryptString(-22014, -27784);
        entries[5074] = decryptString(-22015, 30172);
        entries[5075] = decryptString(-22016, -29281);
        entries[5076] = decryptString(-22009, 16754);
        entries[5077] = decryptString(-22010, 1851);
        entries[5078] = decryptString(-22011, 9919);
        entries[5079] = decryptString(-22012, 5332);
        entries[5080] = decryptString(-22005, -28300);
        entries[5081] = decryptString(-22006, 22523);
        entries[5082] = decryptString(-22007, -29668);
        entries[5083] = decryptString(-22008, -32126);
        entries[5084] = decryptString(-22001, -13149);
        entries[5085] = decryptString(-22002, 16987);
        entries[5086] = decryptString(-22003, 4195);
        entries[5087] = decryptString(-22004, -27818);
        entries[5088] = decryptString(-21965, 753);
        entries[5089] = decryptString(-21966, 16236);
        entries[5090] = decryptString(-21967, 25466);
        entries[5091] = decryptString(-21968, -19094);
        entries[5092] = decryptString(-21961, -26751);
        entries[5093] = decryptString(-21962, 4353);
        entries[5094] = decryptString(-21963, 25764);
        entries[5095] = decryptString(-21964, -15679);
        entries[5096] = decryptString(-21957, -19043);
        entries[5097] = decryptString(-21958, -31975);
        entries[5098] = decryptString(-21959, 2284);
        entries[5099] = decryptString(-21960, -2443);
        entries[5100] = decryptString(-21953, -3094);
        entries[5101] = decryptString(-21954, -30906);
        entries[5102] = decryptString(-21955, -7597);
        entries[5103] = decryptString(-21956, 26046);
        entries[5104] = decryptString(-21981, -15616);
        entries[5105] = decryptString(-21982, -27562);
        entries[5106] = decryptString(-21983, -25949);
        entries[5107] = decryptString(-21984, -596);
        entries[5108] = decryptString(-21977, 17686);
        entries[5109] = decryptString(-21978, 3969);
        entries[5110] = decryptString(-21979, 16182);
        entries[5111] = decryptString(-21980, 5280);
        entries[5112] = decryptString(-21973, 24511);
        entries[5113] = decryptString(-21974, -11700);
        entries[5114] = decryptString(-21975, -6200);
        entries[5115] = decryptString(-21976, -2687);
        entries[5116] = decryptString(-21969, -21516);
        entries[5117] = decryptString(-21970, 23263);
        entries[5118] = decryptString(-21971, -23263);
        entries[5119] = decryptString(-21972, 8945);
        entries[5120] = decryptString(-21037, 24703);
        entries[5121] = decryptString(-21038, 18795);
        entries[5122] = decryptString(-21039, 22819);
        entries[5123] = decryptString(-21040, 11413);
        entries[5124] = decryptString(-21033, 16839);
        entries[5125] = decryptString(-21034, 31087);
        entries[5126] = decryptString(-21035, 23244);
        entries[5127] = decryptString(-21036, 16874);
        entries[5128] = decryptString(-21029, 14846);
        entries[5129] = decryptString(-21030, -26575);
        entries[5130] = decryptString(-21031, 29923);
        entries[5131] = decryptString(-21032, 20424);
        entries[5132] = decryptString(-21025, 17114);
        entries[5133] = decryptString(-21026, -17621);
        entries[5134] = decryptString(-21027, -12643);
        entries[5135] = decryptString(-21028, -27101);
        entries[5136] = decryptString(-21053, -11944);
        entries[5137] = decryptString(-21054, 18707);
        entries[5138] = decryptString(-21055, -14596);
        entries[5139] = decryptString(-21056, -20728);
        entries[5140] = decryptString(-21049, -11429);
        entries[5141] = decryptString(-21050, -20322);
        entries[5142] = decryptString(-21051, -18293);
        entries[5143] = decryptString(-21052, 21906);
        entries[5144] = decryptString(-21045, 32027);
        entries[5145] = decryptString(-21046, 25865);
        entries[5146] = decryptString(-21047, -29432);
        entries[5147] = decryptString(-21048, 24683);
        entries[5148] = decryptString(-21041, 9689);
        entries[5149] = decryptString(-21042, -20856);
        entries[5150] = decryptString(-21043, 27947);
        entries[5151] = decryptString(-21044, 24058);
        entries[5152] = decryptString(-21005, 31766);
        entries[5153] = decryptString(-21006, -16237);
        entries[5154] = decryptString(-21007, -26105);
        entries[5155] = decryptString(-21008, -22793);
        entries[5156] = decryptString(-21001, -28178);
        entries[5157] = decryptString(-21002, -5232);
        entries[5158] = decryptString(-21003, -32655);
        entries[5159] = decryptString(-21004, 1278);
        entries[5160] = decryptString(-20997, 27827);
        entries[5161] = decryptString(-20998, -8723);
        entries[5162] = decryptString(-20999, -17692);
        entries[5163] = decryptString(-21000, 7735);
        entries[5164] = decryptString(-20993, -5774);
        entries[5165] = decryptString(-20994, -4088);
        entries[5166] = decryptString(-20995, 25813);
        entries[5167] = decryptString(-20996, -24830);
        entries[5168] = decryptString(-21021, 10453);
        entries[5169] = decryptString(-21022, 21700);
        entries[5170] = decryptString(-21023, 14603);
        entries[5171] = decryptString(-21024, 15927);
        entries[5172] = decryptString(-21017, -20044);
        entries[5173] = decryptString(-21018, -21766);
        entries[5174] = decryptString(-21019, 50);
        entries[5175] = decryptString(-21020, -5093);
        entries[5176] = decryptString(-21013, -26065);
        entries[5177] = decryptString(-21014, -15084);
        entries[5178] = decryptString(-21015, -5848);
        entries[5179] = decryptString(-21016, 19373);
        entries[5180] = decryptString(-21009, -11696);
        entries[5181] = decryptString(-21010, 8095);
        entries[5182] = decryptString(-21011, 9057);
        entries[5183] = decryptString(-21012, -6398);
        entries[5184] = decryptString(-21101, 1810);
        entries[5185] = decryptString(-21102, 8342);
        entries[5186] = decryptString(-21103, 29342);
        entries[5187] = decryptString(-21104, 16066);
        entries[5188] = decryptString(-21097, 6631);
        entries[5189] = decryptString(-21098, 15834);
        entries[5190] = decryptString(-21099, 27750);
        entries[5191] = decryptString(-21100, 32219);
        entries[5192] = decryptString(-21093, -17657);
        entries[5193] = decryptString(-21094, -7701);
        entries[5194] = decryptString(-21095, 28376);
        entries[5195] = decryptString(-21096, 12231);
        entries[5196] = decryptString(-21089, 19580);
        entries[5197] = decryptString(-21090, -17234);
        entries[5198] = decryptString(-21091, -30666);
        entries[5199] = decryptString(-21092, 16951);
        entries[5200] = decryptString(-21117, 31766);
        entries[5201] = decryptString(-21118, 13057);
        entries[5202] = decryptString(-21119, -3904);
        entries[5203] = decryptString(-21120, -28646);
        entries[5204] = decryptString(-21113, 14013);
        entries[5205] = decryptString(-21114, 6863);
        entries[5206] = decryptString(-21115, 20731);
        entries[5207] = decryptString(-21116, -1678);
        entries[5208] = decryptString(-21109, 14495);
        entries[5209] = decryptString(-21110, 25273);
        entries[5210] = decryptString(-21111, 27442);
        entries[5211] = decryptString(-21112, -31450);
        entries[5212] = decryptString(-21105, 11958);
        entries[5213] = decryptString(-21106, -15471);
        entries[5214] = decryptString(-21107, 2572);
        entries[5215] = decryptString(-21108, 32630);
        entries[5216] = decryptString(-21069, -30255);
        entries[5217] = decryptString(-21070, 7404);
        entries[5218] = decryptString(-21071, -17252);
        entries[5219] = decryptString(-21072, -24369);
        entries[5220] = decryptString(-21065, -16224);
        entries[5221] = decryptString(-21066, 31522);
        entries[5222] = decryptString(-21067, 16260);
        entries[5223] = decryptString(-21068, 15898);
        entries[5224] = decryptString(-21061, 31405);
        entries[5225] = decryptString(-21062, 27700);
        entries[5226] = decryptString(-21063, -3742);
        entries[5227] = decryptString(-21064, 15677);
        entries[5228] = decryptString(-21057, -15913);
        entries[5229] = decryptString(-21058, 30940);
        entries[5230] = decryptString(-21059, -7624);
        entries[5231] = decryptString(-21060, 9655);
        entries[5232] = decryptString(-21085, 12427);
        entries[5233] = decryptString(-21086, 21504);
        entries[5234] = decryptString(-21087, 13020);
        entries[5235] = decryptString(-21088, -2219);
        entries[5236] = decryptString(-21081, 5732);
        entries[5237] = decryptString(-21082, 20900);
        entries[5238] = decryptString(-21083, 3221);
        entries[5239] = decryptString(-21084, -22897);
        entries[5240] = decryptString(-21077, -8922);
        entries[5241] = decryptString(-21078, -20676);
        entries[5242] = decryptString(-21079, -6145);
        entries[5243] = decryptString(-21080, -9632);
        entries[5244] = decryptString(-21073, 20247);
        entries[5245] = decryptString(-21074, 14862);
        entries[5246] = decryptString(-21075, 28353);
        entries[5247] = decryptString(-21076, 10745);
        entries[5248] = decryptString(-21165, 7839);
        entries[5249] = decryptString(-21166, -18848);
        entries[5250] = decryptString(-21167, 16197);
        entries[5251] = decryptString(-21168, 25274);
        entries[5252] = decryptString(-21161, -29276);
        entries[5253] = decryptString(-21162, 15358);
        entries[5254] = decryptString(-21163, 18684);
        entries[5255] = decryptString(-21164, 374);
        entries[5256] = decryptString(-21157, -6867);
        entries[5257] = decryptString(-21158, 11680);
        entries[5258] = decryptString(-21159, 32051);
        entries[5259] = decryptString(-21160, 10575);
        entries[5260] = decryptString(-21153, -16713);
        entries[5261] = decryptString(-21154, -18148);
        entries[5262] = decryptString(-21155, -5010);
        entries[5263] = decryptString(-21156, 10123);
        entries[5264] = decryptString(-21181, 18197);
        entries[5265] = decryptString(-21182, 14508);
        entries[5266] = decryptString(-21183, 14873);
        entries[5267] = decryptString(-21184, -4530);
        entries[5268] = decryptString(-21177, -9039);
        entries[5269] = decryptString(-21178, -3088);
        entries[5270] = decryptString(-21179, -3372);
        entries[5271] = decryptString(-21180, 27191);
        entries[5272] = decryptString(-21173, 22734);
        entries[5273] = decryptString(-21174, 28239);
        entries[5274] = decryptString(-21175, -27147);
        entries[5275] = decryptString(-21176, -32378);
        entries[5276] = decryptString(-21169, 8167);
        entries[5277] = decryptString(-21170, 2631);
        entries[5278] = decryptString(-21171, -29789);
        entries[5279] = decryptString(-21172, 20377);
        entries[5280] = decryptString(-21133, 16045);
        entries[5281] = decryptString(-21134, -12013);
        entries[5282] = decryptString(-21135, -32708);
        entries[5283] = decryptString(-21136, 6588);
        entries[5284] = decryptString(-21129, -13822);
        entries[5285] = decryptString(-21130, -16638);
        entries[5286] = decryptString(-21131, 1508);
        entries[5287] = decryptString(-21132, 19151);
        entries[5288] = decryptString(-21125, -15119);
        entries[5289] = decryptString(-21126, 17682);
        entries[5290] = decryptString(-21127, 17756);
        entries[5291] = decryptString(-21128, -13949);
        entries[5292] = decryptString(-21121, 22060);
        entries[5293] = decryptString(-21122, -29882);
        entries[5294] = decryptString(-21123, 21454);
        entries[5295] = decryptString(-21124, 13651);
        entries[5296] = decryptString(-21149, -26909);
        entries[5297] = decryptString(-21150, -15144);
        entries[5298] = decryptString(-21151, 13475);
        entries[5299] = decryptString(-21152, 32215);
        entries[5300] = decryptString(-21145, 9801);
        entries[5301] = decryptString(-21146, -56);
        entries[5302] = decryptString(-21147, -22429);
        entries[5303] = decryptString(-21148, -2848);
        entries[5304] = decryptString(-21141, -12055);
        entries[5305] = decryptString(-21142, 23797);
        entries[5306] = decryptString(-21143, 445);
        entries[5307] = decryptString(-21144, 3541);
        entries[5308] = decryptString(-21137, 17795);
        entries[5309] = decryptString(-21138, -23371);
        entries[5310] = decryptString(-21139, 31147);
        entries[5311] = decryptString(-21140, 10087);
        entries[5312] = decryptString(-21229, 10140);
        entries[5313] = decryptString(-21230, -20109);
        entries[5314] = decryptString(-21231, -29103);
        entries[5315] = decryptString(-21232, 7729);
        entries[5316] = decryptString(-21225, -8967);
        entries[5317] = decryptString(-21226, -9544);
        // This is the highest index written, so entries needs a length of at least 5319. A shorter
        // array throws ArrayIndexOutOfBoundsException at the first slot past its end, after every
        // lower slot in the range has already been filled. A null entries throws
        // NullPointerException on the very first store instead, before any slot is written.
        entries[5318] = decryptString(-21227, 7899);
    }
  private static final String[] secondaryStrings;
  private static final String[] tertiaryStrings;

  private static Class resolveClass(long location, long methodId) {
    int element = decodeString(location, methodId);
    Object entry = entries[element];

    if (entry instanceof String) {
      try {
        entry = Class.forName(decodedStrings[element]);
        entries[element] = entry;
      }
      catch (Exception e) {
        throw new RuntimeException(e.toString());
      }

    }

    return (Class)entry;
  }

  private static Field findDeclaredField(Class tClass, String name, Class type) {
    Field[]              fields               = tClass.getDeclaredFields();
    for (int i = 0, size = fields.length; i < size; i++) {
      Field field = fields[i];
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }

    return null;
  }

  private static Field findField(Class tClass, String name, Class type) {
    Field field = findDeclaredField(tClass, name, type);
    if (field != null) return field;

    Class[] superInterfaces = tClass.getInterfaces();
    if (superInterfaces != null) {
      for (int i = 0; i < superInterfaces.length; i++) {
        field = findField(superInterfaces[i], name, type);
        if (field != null) return field;
      }
    }
    return null;
  }

  public static Field resolveField(long location, long methodId) {
    int element = decodeString(location, methodId);
    Object entry = entries[element];
    if (entry instanceof String) {
      // key layout: owner id, field name and type id separated by '\b'; ids are base 36
      String key = decodedStrings[element];
      int fs1 = key.indexOf('\u0008');
      String owner = key.substring(0, fs1);
      int fs2 = key.indexOf('\u0008', fs1 + 1);
      String name = key.substring(fs1 + 1, fs2);
      String type = key.substring(fs2 + 1);

      Class ownerClass = resolveClass(Long.parseLong(owner, 36), 0);
      Class typeClass = resolveClass(Long.parseLong(type, 36), 0);

      Class tClass = ownerClass;
      for (; ; ) {
        Field field = findDeclaredField(tClass, name, typeClass);
        if (field != null) {
          entries[element] = field;
          return field;
        }

        Class[] superInterfaces = tClass.getInterfaces();
        if (superInterfaces != null) {
          for (int i = 0; i < superInterfaces.length; i++) {
            field = findField(superInterfaces[i], name, typeClass);
            if (field != null) {
              entries[element] = field;
              return field;
            }
          }
        }

        if (tClass.getName().equals("java.lang.Object")) {
          StringBuffer msg = new StringBuffer();
          msg.append("NoSuchFieldException in ").append(ownerClass.getName()).append(' ').append(typeClass.getName())
            .append(' ').append(name);
          throw new RuntimeException(msg.toString());
        }

        tClass = tClass.getSuperclass();
        if (tClass == null) tClass = resolveClass(193868243172781L, 0L);
      }
    }
    else {
      return (Field)entry;
    }
  }

  private static Method findDeclaredMethod(Class tClass, String name, Class retType, int paramSize, Class[] param) {
    Method[] methods = tClass.getDeclaredMethods();
    for (int i = 0, size = methods.length; i < size; i++) {
      Method method = methods[i];
      if (method.getName().equals(name) && method.getReturnType() == retType) {
        Class[] mParam = method.getParameterTypes();
        if (mParam.length == paramSize) {
          boolean match = true;
          for (int k = 0; k < paramSize; k++) {
            if (mParam[k] != param[k]) {
              match = false;
              break;
            }
          }
          if (match) {
            return method;
          }
        }
      }
    }

    return null;
  }

  private static Method findMethod(Class tClass, String name, Class retType, int paramSize, Class[] param) {
    Method method = findDeclaredMethod(tClass, name, retType, paramSize, param);
    if (method != null) return method;

    Class[] superInterfaces = tClass.getInterfaces();
    if (superInterfaces != null) {
      for (int i = 0; i < superInterfaces.length; i++) {
        method = findMethod(superInterfaces[i], name, retType, paramSize, param);
        if (method != null) return method;
      }
    }
    return null;
  }

  public static Method resolveMethod(long location, long methodId) {
    int element = decodeString(location, methodId);
    Object entry = entries[element];
    if (entry instanceof String) {
      String key = decodedStrings[element];
      int fs1 = key.indexOf('\u0008');
      String owner = key.substring(0, fs1);
      int fs2 = key.indexOf('\u0008', fs1 + 1);
      String name = key.substring(fs1 + 1, fs2);

      Class ownerClass = resolveClass(Long.parseLong(owner, 36), 0);

      // count types
      int c = -1, last = 0;
      int temp = fs2;
      do {
        c++;
        temp++;
      }
      while ((temp = key.indexOf('\u0008', temp)) > -1);
      // all types but the last are parameters, the last is the return type
      int paramSize = c - 1;
      Class[] param = new Class[paramSize];
      Class retType = null;

      int prev = fs2 + 1;
      for (int i = 0; i < c; i++) {
        last = key.indexOf('\u0008', prev);
        String type = key.substring(prev, last);
        retType = resolveClass(Long.parseLong(type, 36), 0);
        if (i < paramSize) param[i] = retType;
        prev = last + 1;
      }

      Class tClass = ownerClass;
      for (; ; ) {
        Method method = findDeclaredMethod(tClass, name, retType, paramSize, param);
        if (method != null) {
          entries[element] = method;
          return method;
        }

        if (tClass.getName().equals("java.lang.Object")) break;

        tClass = tClass.getSuperclass();
        if (tClass == null) tClass = resolveClass(193868243172781L, 0L);
      }

      tClass = ownerClass;
      for (; ; ) {
        Class[] superInterfaces = tClass.getInterfaces();
        if (superInterfaces != null) {
          for (int i = 0; i < superInterfaces.length; i++) {
            Method method = findMethod(superInterfaces[i], name, retType, paramSize, param);
            if (method != null) {
              entries[element] = method;
              return method;
            }
          }
        }

        if (tClass.getName().equals("java.lang.Object")) break;

        tClass = tClass.getSuperclass();
        if (tClass == null) tClass = resolveClass(193868243172781L, 0L);
      }

      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchMethodException in ").append(ownerClass.getName()).append(' ').append(retType.getName()).append(
        ' ').append(name).append('(');
      for (int i = 0; i < paramSize; i++) {
        msg.append(param[i].getName());
        if (i + 1 < paramSize) msg.append(", ");
      }
      msg.append(')');
      throw new RuntimeException(msg.toString());
    }
    else {
      return (Method)entry;
    }
  }

  public static Object[] pack() {
    return new Object[0];
  }

  public static Object[] pack(boolean arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(long arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(int arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(Object arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1, short arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, int arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, long arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, short arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(long arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, boolean arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, int arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, long arg1, int arg2, Object arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(boolean arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1, Object arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, boolean arg1, boolean arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, Object arg3, short arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5, Object arg6,
                              long arg7, boolean arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, Object arg4, int arg5, short arg6, long arg7,
                              Object arg8, Object arg9) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, long arg3, Object arg4, long arg5, int arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg0, boolean arg1, boolean arg2, int arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, boolean arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, short arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, long arg3, int arg4, short arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, long arg3, long arg4, Object arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, int arg4, Object arg5, Object arg6, Object arg7, long arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, boolean arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, int arg4, short arg5, boolean arg6, boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, Object arg1, Object arg2, int arg3, short arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(boolean arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, boolean arg4, long arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(long arg0, boolean arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, boolean arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, int arg1, boolean arg2, Object arg3, short arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(long arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, long arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, long arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, long arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, long arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(boolean arg0, int arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, boolean arg1, int arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, Object arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, long arg6, long arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(boolean arg0, int arg1, boolean arg2, int arg3, boolean arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(boolean arg0, Object arg1, int arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, Object arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, long arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, boolean arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, boolean arg5, Object arg6, Object arg7,
                              Object arg8, Object arg9, Object arg10) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, Object arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, Object arg3, Object arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, int arg4, short arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, int arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, long arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, int arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2, int arg3, int arg4, short arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, boolean arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, Object arg3, Object arg4, boolean arg5, short arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, boolean arg2, Object arg3, boolean arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, boolean arg1, int arg2, int arg3, Object arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, boolean arg1, Object arg2, long arg3, Object arg4, boolean arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(long arg0, boolean arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6,
                              boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg0, Object arg1, Object arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, short arg6, boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, short arg3, Object arg4, int arg5, int arg6, boolean arg7,
                              Object arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }


    // Decodes the encoded entry selected by the key pair, caches it and returns its index
    private static int decodeString(long hashLong, long abc) {
        // The second key is placed both at bit 48 and up and in the low bits, so it changes the
        // index as well as the character shifts.
        long l = hashLong ^ ((abc << 48) | abc);
        // The top 18 bits select the entry; an index past either array's end throws
        // ArrayIndexOutOfBoundsException.
        int index = (int) (l >>> 46);
        if (decodedStrings[index] != null) return index;
        Object str = entries[index];
        // Null and non-String entries are never cached, so every call checks them again.
        if (!(str instanceof String)) return index;

        int stringLength = (int)(l >>> 42 & 0x3F);

        // Each 6-bit value is mapped to another value in 0..63; the default only catches 0x3f.
        switch (stringLength) {
            case 0x00:
                stringLength = 0x2c;break;
case 0x01:
                stringLength = 0x23;break;
case 0x02:
                stringLength = 0x9;break;
case 0x03:
                stringLength = 0x39;break;
case 0x04:
                stringLength = 0x3c;break;
case 0x05:
                stringLength = 0x3d;break;
case 0x06:
                stringLength = 0x2f;break;
case 0x07:
                stringLength = 0x38;break;
case 0x08:
                stringLength = 0x2e;break;
case 0x09:
                stringLength = 0x3f;break;
case 0x0a:
                stringLength = 0x1a;break;
case 0x0b:
                stringLength = 0x19;break;
case 0x0c:
                stringLength = 0x1;break;
case 0x0d:
                stringLength = 0x21;break;
case 0x0e:
                stringLength = 0x20;break;
case 0x0f:
                stringLength = 0x0;break;
case 0x10:
                stringLength = 0x24;break;
case 0x11:
                stringLength = 0x4;break;
case 0x12:
                stringLength = 0x2d;break;
case 0x13:
                stringLength = 0x18;break;
case 0x14:
                stringLength = 0x17;break;
case 0x15:
                stringLength = 0xc;break;
case 0x16:
                stringLength = 0x14;break;
case 0x17:
                stringLength = 0x31;break;
case 0x18:
                stringLength = 0x36;break;
case 0x19:
                stringLength = 0x27;break;
case 0x1a:
                stringLength = 0xb;break;
case 0x1b:
                stringLength = 0x16;break;
case 0x1c:
                stringLength = 0x37;break;
case 0x1d:
                stringLength = 0x3e;break;
case 0x1e:
                stringLength = 0x1e;break;
case 0x1f:
                stringLength = 0x2;break;
case 0x20:
                stringLength = 0x11;break;
case 0x21:
                stringLength = 0x25;break;
case 0x22:
                stringLength = 0x7;break;
case 0x23:
                stringLength = 0x1c;break;
case 0x24:
                stringLength = 0x5;break;
case 0x25:
                stringLength = 0x6;break;
case 0x26:
                stringLength = 0x3b;break;
case 0x27:
                stringLength = 0x2a;break;
case 0x28:
                stringLength = 0x13;break;
case 0x29:
                stringLength = 0x35;break;
case 0x2a:
                stringLength = 0x34;break;
case 0x2b:
                stringLength = 0x10;break;
case 0x2c:
                stringLength = 0x8;break;
case 0x2d:
                stringLength = 0x30;break;
case 0x2e:
                stringLength = 0x2b;break;
case 0x2f:
                stringLength = 0x3;break;
case 0x30:
                stringLength = 0x3a;break;
case 0x31:
                stringLength = 0x29;break;
case 0x32:
                stringLength = 0x26;break;
case 0x33:
                stringLength = 0x1b;break;
case 0x34:
                stringLength = 0x22;break;
case 0x35:
                stringLength = 0xa;break;
case 0x36:
                stringLength = 0xf;break;
case 0x37:
                stringLength = 0x33;break;
case 0x38:
                stringLength = 0x1f;break;
case 0x39:
                stringLength = 0x28;break;
case 0x3a:
                stringLength = 0x32;break;
case 0x3b:
                stringLength = 0x15;break;
case 0x3c:
                stringLength = 0xe;break;
case 0x3d:
                stringLength = 0x12;break;
case 0x3e:
                stringLength = 0xd;break;
default:
                stringLength = 0x1d;break;
        }

        int[] offsets = new int[6];
        for(int i = 0; i < offsets.length; i++) {
            // Each 7-bit group of the low 42 bits, minus the mapped value, wraps into 0..127. For
            // example, a group of 5 with a mapped value of 9 gives -4, which is stored as 124.
            int offset = (int)(l >>> (7 * (offsets.length - 1 - i)) & 0x7F) - (stringLength);
            offsets[i] = offset >= 0 ? offset : (offset + 0x80);
        }

        char[] charray =  ((String) str).toCharArray();
        for(int i = 0; i < charray.length; i++) {
            // The six shifts repeat every six characters.
            int offset = offsets[i % offsets.length];
            // A zero shift ends decoding here, so this character and all after it stay as stored.
            if (offset == 0) break;

            charray[i] ^= offset;
        }
        // Threads racing here may both decode, but each stores an equal string.
        decodedStrings[index] = new String(charray);
        return index;
    }

  // Argument packs for the Java callers in com.intellij.ide and com.jetbrains.
  public static Object[] pack(Object arg0, long arg1, byte arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(long arg0, int arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, long arg1, int arg2, int arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(boolean arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, int arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, int arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, short arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, short arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, Object arg3, Object arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }
}
