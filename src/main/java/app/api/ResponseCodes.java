/*
 * Integer response codes held as constants, with no logic.
 */
package app.api;

// 接口返回码
public class ResponseCodes {
	
	/**
	 * These are compile-time constants, so referencing classes inline the values; changing one
	 * requires recompiling those callers, not just this class.
	 */
	public final static int CODE_ERROR_SYSTEM = 4000;
	public final static int CODE_ERROR_SYSTEM_BUSY = 4090;
	public final static int CODE_ERROR_PARAM = 4093;
	public final static int CODE_ERROR_TOKEN = 4121;
	/**
	 * Declaration order is not numeric, since 4102 follows 4121, so nothing should rely on the
	 * order of these fields.
	 */
	public final static int CODE_ERROR_DEVICE = 4102;
	public final static int CODE_ERROR_CLIENT = 4104;
	public final static int CODE_VIP_OVERDUE = 4911;

	/**
	 * The only negative value here, so it cannot collide with any other constant.
	 */
	public static final int CODE_NONE = -1;

	/**
	 * These are named only by their value, so the name carries no meaning; what each means can
	 * only be read from where it is compared.
	 */
	public static final int CODE_1001 = 1001;
	public static final int CODE_1002 = 1002;
	public static final int CODE_1003 = 1003;
	public static final int CODE_1004 = 1004;
	public static final int CODE_1005 = 1005;

	/**
	 * The 5xxx run covers 5001 to 5014, then jumps to 5072, then runs on from 5100.
	 */
	public static final int CODE_5001 = 5001;
	public static final int CODE_5002 = 5002;
	public static final int CODE_5003 = 5003;
	public static final int CODE_5004 = 5004;
	public static final int CODE_5005 = 5005;
	public static final int CODE_5006 = 5006;
	public static final int CODE_5007 = 5007;
	public static final int CODE_5008 = 5008;
	public static final int CODE_5009 = 5009;
	public static final int CODE_5010 = 5010;
	public static final int CODE_5011 = 5011;
	public static final int CODE_5012 = 5012;
	public static final int CODE_5013 = 5013;
	public static final int CODE_5014 = 5014;
	public static final int CODE_5072 = 5072;
	public static final int CODE_5100 = 5100;
	public static final int CODE_5101 = 5101;
	public static final int CODE_5102 = 5102;
	public static final int CODE_5103 = 5103;
	public static final int CODE_5104 = 5104;
	public static final int CODE_5105 = 5105;
	public static final int CODE_5106 = 5106;
	public static final int CODE_5107 = 5107;
	public static final int CODE_5108 = 5108;
	public static final int CODE_5109 = 5109;
	public static final int CODE_5110 = 5110;
	public static final int CODE_5111 = 5111;
	public static final int CODE_5112 = 5112;
	public static final int CODE_5113 = 5113;
	public static final int CODE_5114 = 5114;
	public static final int CODE_5115 = 5115;
	public static final int CODE_5116 = 5116;
	public static final int CODE_5117 = 5117;
	public static final int CODE_5118 = 5118;
	public static final int CODE_5119 = 5119;
	public static final int CODE_5120 = 5120;
	public static final int CODE_5121 = 5121;
	public static final int CODE_5122 = 5122;
	public static final int CODE_5123 = 5123;
	public static final int CODE_5124 = 5124;
	public static final int CODE_5125 = 5125;
	public static final int CODE_5126 = 5126;
	public static final int CODE_5127 = 5127;
	public static final int CODE_5128 = 5128;
	public static final int CODE_5129 = 5129;
	public static final int CODE_5130 = 5130;
	public static final int CODE_5131 = 5131;
	public static final int CODE_5132 = 5132;
	public static final int CODE_5133 = 5133;
	public static final int CODE_5134 = 5134;
	public static final int CODE_5135 = 5135;
	public static final int CODE_5136 = 5136;
	public static final int CODE_5137 = 5137;
	public static final int CODE_5138 = 5138;
	public static final int CODE_5139 = 5139;
	public static final int CODE_5140 = 5140;
	public static final int CODE_5141 = 5141;
	public static final int CODE_5142 = 5142;
	public static final int CODE_5143 = 5143;
	public static final int CODE_5144 = 5144;
	public static final int CODE_5145 = 5145;
	public static final int CODE_5146 = 5146;
	public static final int CODE_5147 = 5147;
	public static final int CODE_5148 = 5148;
	public static final int CODE_5149 = 5149;
	public static final int CODE_5150 = 5150;
	public static final int CODE_5151 = 5151;
	public static final int CODE_5152 = 5152;
	public static final int CODE_5153 = 5153;
	/**
	 * Same value as CODE_5153. Both labels in one switch would be a duplicate case and fail to
	 * compile, and a lookup by value cannot tell the two apart.
	 */
	public static final int CODE_5153_ALIAS = 5153;
	public static final int CODE_5154 = 5154;
	/**
	 * No constant exists for 5155, so a response of 5155 matches none of these names.
	 */
	public static final int CODE_5156 = 5156;
	public static final int CODE_5157 = 5157;
	public static final int CODE_5158 = 5158;
	public static final int CODE_5159 = 5159;
	public static final int CODE_5160 = 5160;
	public static final int CODE_5161 = 5161;
	public static final int CODE_5162 = 5162;
	public static final int CODE_5163 = 5163;
	public static final int CODE_5164 = 5164;
	public static final int CODE_5165 = 5165;
	public static final int CODE_5166 = 5166;
	public static final int CODE_5167 = 5167;
	public static final int CODE_5168 = 5168;
	public static final int CODE_5169 = 5169;
	public static final int CODE_5170 = 5170;
	public static final int CODE_5171 = 5171;
	public static final int CODE_5172 = 5172;
	public static final int CODE_5173 = 5173;
	public static final int CODE_5174 = 5174;
	public static final int CODE_5175 = 5175;
	public static final int CODE_5176 = 5176;
	public static final int CODE_5177 = 5177;
	public static final int CODE_5178 = 5178;
	public static final int CODE_5179 = 5179;
	public static final int CODE_5180 = 5180;
	public static final int CODE_5181 = 5181;
	public static final int CODE_5182 = 5182;
	public static final int CODE_5183 = 5183;
	public static final int CODE_5184 = 5184;
	public static final int CODE_5185 = 5185;
	public static final int CODE_5186 = 5186;
	public static final int CODE_5187 = 5187;
	public static final int CODE_5188 = 5188;
	public static final int CODE_5189 = 5189;
	public static final int CODE_5190 = 5190;
	public static final int CODE_5191 = 5191;
	public static final int CODE_5192 = 5192;
	public static final int CODE_5193 = 5193;
	public static final int CODE_5194 = 5194;
	public static final int CODE_5195 = 5195;
	public static final int CODE_5196 = 5196;
	public static final int CODE_5197 = 5197;
	public static final int CODE_5198 = 5198;
	public static final int CODE_5199 = 5199;
	public static final int CODE_5200 = 5200;
	public static final int CODE_5201 = 5201;
	public static final int CODE_5202 = 5202;
	public static final int CODE_5203 = 5203;
	public static final int CODE_5204 = 5204;
	/**
	 * 5205 and 5206 also have no constants between these two.
	 */
	public static final int CODE_5207 = 5207;
	public static final int CODE_5208 = 5208;
	public static final int CODE_5209 = 5209;
	public static final int CODE_5210 = 5210;
	public static final int CODE_5211 = 5211;
	public static final int CODE_5212 = 5212;
	public static final int CODE_5213 = 5213;
	public static final int CODE_5214 = 5214;
	public static final int CODE_5215 = 5215;
	public static final int CODE_5216 = 5216;
	public static final int CODE_5217 = 5217;
	public static final int CODE_5218 = 5218;
	public static final int CODE_5219 = 5219;
	public static final int CODE_5220 = 5220;
	public static final int CODE_5221 = 5221;
	public static final int CODE_5222 = 5222;
	public static final int CODE_5223 = 5223;
	public static final int CODE_5224 = 5224;
	public static final int CODE_5225 = 5225;
	public static final int CODE_5226 = 5226;
	/**
	 * This is the highest code declared.
	 */
	public static final int CODE_5227 = 5227;

	/**
	 * 4108, 4125 and 4094 are declared apart from the first block, though 4094 sits next to
	 * CODE_ERROR_PARAM numerically.
	 */
	public static final int CODE_4108 = 4108;

	public static final int CODE_4125 = 4125;

	public static final int CODE_4094 = 4094;
}
