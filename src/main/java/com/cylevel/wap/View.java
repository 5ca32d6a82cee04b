package com.cylevel.wap;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public interface View {
    /** Run the controller for this view */
    public abstract void controller() throws Exception;
    /** Create an encoded property page reference, e.g., "page?key=value&..." */
    public abstract String encodePageRef(Page target, String[] names, Validatable[] values);
    /** Forward the client to another property page. */
    public abstract void forward(Page page) throws ServletException, IOException;
    /** Forward the client to another page. */
    public abstract void forward(String relativePath) throws ServletException, IOException;
    /** Get the request attribute object with the specified name */
    public abstract Object getAttribute(String name) throws IOException;
    /** Get the cookie with the given name */
    public abstract String getCookie(String name);
    /** Convenience routine: saved page field */
    public abstract Field getField(String parameterName, Field defaultValue) throws Exception;
    /** Get the request parameter with the specified name */
    public abstract String getParameter(String name, Field defValObj) throws IOException;
    /** Get the HttpServletRequest */
    public abstract HttpServletRequest getRequest();
    /** Get the specified RequestDispatcher. */
    public abstract RequestDispatcher getRequestDispatcher(String path);
    /** Get the HttpServletResponse */
    public abstract HttpServletResponse getResponse();
    /** Get the HttpSession */
    public abstract HttpSession getSession();
    /** Get the Response Writer */
    public abstract PrintWriter getWriter() throws IOException;
    /** Include a fragment page in this view */
    public abstract void include(Page target) throws ServletException, IOException;
    /** Include a fragment page in this view */
    public abstract void include(String relativePath) throws ServletException, IOException;
    /** Redirect the client to the specified property page. */
    public abstract void redirect(Page page) throws ServletException, IOException;
    /** Redirect the client to the specified URL. */
    public abstract void redirect(String url) throws ServletException, IOException;
    /** Send a message to the response writer */
    public abstract void send(String message) throws IOException;
    /** Send page to the response writer */
    public abstract void sendPage(String menu) throws Exception;
    /** Send the footer HTML */
    public abstract void sendPageClose() throws Exception;
    /** Send the header HTML for this page */
    public abstract void sendPageOpen() throws Exception;
    /** Set the request attribute */
    public abstract void setAttribute(String name, Object value);
    /** Set the cookie with the specified name and value */
    public abstract void setCookie(String name, String value);
}
