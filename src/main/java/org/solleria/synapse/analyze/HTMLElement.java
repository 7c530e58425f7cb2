package org.solleria.synapse.analyze;

/**
 * HTMLのエレメント要素を表す基底クラスです。
 * 
 */
public class HTMLElement {
	/*
	 * 
	 * HTMLの構造を説明すると。。
	 * 
	 * HTMLDocument ┣DOCTYPE文 ┗html BlockElement ┃・tag_name(head h1 tdなど) ┃ ┗child_elements
	 * ＜むくり  ┣HTMLElement ┃┣BlockElement ┃┃┣child_elements  ┃┃┃┣BlockElement ┃┃┃┣HTMLText ┃┃┃┣HTMLText ┃┃┃┗BlockElement ┃┃┃┗child_elements ┃┃┃┣HTMLText ┗
	 * untitile.html <!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
	 * <html><head><meta http-equiv="Content-Type"
	 * content="text/html; charset=shift_jis"><title>untitled document</title></head><body><h1>h1
	 * element</h1><p>paragraph</p><table><tr><td>table</td></tr></table></body></html>
	 * 
	 */
}
