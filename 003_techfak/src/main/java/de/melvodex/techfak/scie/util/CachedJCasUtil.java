/*
 * Keeps per-annotation-class indexes of a JCas, so that select, covered, covering and overlapping
 * queries are answered from sorted maps instead of rescanning the CAS. getInstance hands out one
 * shared instance and replaces it when the JCas or its document text changes. Every query goes
 * through getCache, which builds a class's index on first use from JCasUtil.select. After that the
 * index does not follow the CAS: later CAS changes must be mirrored with add/remove, or the index
 * rebuilt with update. Each index maps begin offset to end offset to the annotations with exactly
 * those offsets.
 */
package de.melvodex.techfak.scie.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Utility class for accessing Annotation in a JCas similar to {@link JCasUtil}. 
 * However, select(), selectCovered(), and selectCovering() calls are cached 
 * instead of scanning the CAS each time.  This may consume additional memory.
 *
 */
public class CachedJCasUtil {
	/**
	 * The CAS that every lazily built index is read from.
	 */
	private final JCas jcas;
	
	/**
	 * One instance shared across the process. getInstance replaces it, and an instance returned
	 * earlier keeps its own caches for the old JCas.
	 */
	private static CachedJCasUtil currentInstance = null;
	
	/**
	 * Document text captured at construction; getInstance compares it by reference to notice a new
	 * document in the same JCas.
	 */
	private final String documentText;
	
	private CachedJCasUtil(JCas jcas) {
		this.jcas = jcas;
		this.documentText = jcas.getDocumentText();
	}
	
	
	public JCas getJcas() {
		return jcas;
	}


	/**
	 * If the CachedJCasUtil instance has not been initialized yet or the 
	 * given {@link JCas} or its document text differs from the stored one, a new CachedJCasUtil 
	 * will be initialized.  Otherwise, the same stored instance will be 
	 * returned.
	 */
	public static CachedJCasUtil getInstance(JCas jcas) {
		// A new instance with empty caches is made when none exists, when a different JCas object
		// is passed, or when getDocumentText returns a different String object than the captured
		// one. Equal text held in a new String object also triggers a rebuild.
		if(currentInstance == null || jcas != currentInstance.getJcas()
				|| jcas.getDocumentText() != currentInstance.documentText)
			currentInstance = new CachedJCasUtil(jcas);
		return currentInstance;
	}
	
	/**
	 * Keyed by exact annotation class. The values are raw AnnotationCache, which is why the add
	 * methods cast.
	 */
	private HashMap<Class<? extends Annotation>, AnnotationCache> caches;
	
	{
		caches = new HashMap<Class<? extends Annotation>, AnnotationCache>();
	}
	
	
	//ugly hack to have different annotation types in one map
	@SuppressWarnings("unchecked")
	public <X extends Annotation> void add(X annotationInstance) {
    	// Uses the runtime class, so an instance of a subclass lands in the subclass's index, not
    	// in the index of a supertype.
    	this.add((Class<X>) annotationInstance.getClass(), annotationInstance);
    }
	
	//ugly hack to have different annotation types in one map
	@SuppressWarnings("unchecked")
	public <X extends Annotation> void add(Class<X> annotationClass, X annotationInstance) {
    	AnnotationCache<X> cache = (AnnotationCache<X>) caches.get(annotationClass);
    	
    	// If the class has no index yet, getCache first builds it from the CAS, and the instance
    	// is then appended to it.
    	if(cache == null) 
    		cache = (AnnotationCache<X>) getCache(annotationClass);
    	
    	cache.add(annotationInstance);
    }
    
    /**
     * Looks the annotation up by its begin and end, and returns false when no entry with those
     * offsets holds it. The index may be built from the CAS here first.
     */
    public <X extends Annotation> boolean remove(Class<X> annotationClass, X annotationInstance) {
    	AnnotationCache<X> cache = getCache(annotationClass);
    	return cache.remove(annotationInstance);
    }
    
    /**
     * Discards any existing index for the class and rebuilds it from the current CAS contents,
     * dropping earlier add/remove changes.
     */
    public <X extends Annotation> void update(Class<X> annotationClass) {
        Collection<X> annoInstances = JCasUtil.select(jcas, annotationClass);
        AnnotationCache<X> cache = new AnnotationCache<X>();
        for(X anno : annoInstances) {
        	cache.add(anno);
        }
        caches.put(annotationClass, cache);
    }
	
	/**
	 * Results are ordered by begin, then end, then insertion order.
	 */
	public <X extends Annotation> List<X> select(Class<X> annotationClass) {
        AnnotationCache<X> cache = getCache(annotationClass);
        return cache.getAll();
    }
    
    public <X extends Annotation> List<X> selectCovered(Class<X> annotationClass, int begin, int end) {
    	AnnotationCache<X> cache = getCache(annotationClass);
        return cache.getCovered(begin, end);
    }
    
    public <X extends Annotation> List<X> selectCovering(Class<X> annotationClass, int begin, int end) {
    	AnnotationCache<X> cache = getCache(annotationClass);
    	return cache.getCovering(begin, end);
    }
    
	public <X extends Annotation> List<X> selectOverlapping(Class<X> annotationClass, int begin, int end) {
		AnnotationCache<X> cache = getCache(annotationClass);
		return cache.getOverlapping(begin, end);
	}
    
    @SuppressWarnings("unchecked")
	private <X extends Annotation> AnnotationCache<X> getCache(Class<X> annotationClass) {
		AnnotationCache<X> cache = (AnnotationCache<X>) caches.get(annotationClass);
    	if(cache == null){
    		Collection<X> annoInstances = JCasUtil.select(jcas, annotationClass);
    		cache = new AnnotationCache<X>();
    		for(X anno : annoInstances) {
    			cache.add(anno);
    		}
    		caches.put(annotationClass, cache);
    	}
		return cache;
	}
    
    /**
     * Two-level sorted index: begin offset to a map of end offset to the annotations that share
     * both offsets.
     */
    private static class AnnotationCache<X extends Annotation> {
    	// start: end: annos
    	private final TreeMap<Integer, TreeMap<Integer,LinkedList<X>>> actualCashe;
    	{
    		actualCashe = new TreeMap<Integer, TreeMap<Integer,LinkedList<X>>>();
    	}
    	/**
    	 * Length of the longest annotation ever added. It never shrinks on remove, so it stays an
    	 * upper bound that limits how far left covering and overlapping searches must look.
    	 */
    	private int maxLength = 0;
    	
    	public AnnotationCache() {
    	}
    	
    	public void add(X anno) {
    		int length = anno.getEnd() - anno.getBegin();
    		if(length > maxLength)
    			maxLength=length;
    		TreeMap<Integer, LinkedList<X>> overlappingAnnos = actualCashe.get(anno.getBegin());
    		if(overlappingAnnos == null) {
    			overlappingAnnos = new TreeMap<Integer, LinkedList<X>>();
    			actualCashe.put(anno.getBegin(), overlappingAnnos);
    		}
    		LinkedList<X> samePosAnnos = overlappingAnnos.get(anno.getEnd());
    		if(samePosAnnos == null) {
    			samePosAnnos = new LinkedList<X>();
    			overlappingAnnos.put(anno.getEnd(), samePosAnnos);
    		}
    		samePosAnnos.add(anno);
    	}
    	
    	public boolean remove(X anno) {
    		TreeMap<Integer, LinkedList<X>> overlappingAnnos = actualCashe.get(anno.getBegin());
    		if(overlappingAnnos == null) {
    			return false;
    		}
    		LinkedList<X> samePosAnnos = overlappingAnnos.get(anno.getEnd());
    		if(samePosAnnos == null) {
    			return false;
    		}
    		return samePosAnnos.remove(anno);
    	}
    	
    	public List<X> getAll() {
    		ArrayList<X> returnList = new ArrayList<X>(actualCashe.size());
    		for (TreeMap<Integer, LinkedList<X>> overlappingAnnos : actualCashe.values()) {
				for(LinkedList<X> samePosAnnos: overlappingAnnos.values()) {
					returnList.addAll(samePosAnnos);
				}
			}
    		return returnList;
    	}
        
        /**
         * Returns annotations with begin <= start and end >= end.
         */
        public List<X> getCovering(int start, int end) {
    		ArrayList<X> returnList = new ArrayList<X>();
    		// Only begins within maxLength before end can reach end. For example, maxLength 10 and
    		// query 5..8 scans begins -2..5. If the range is longer than maxLength (maxLength 3,
    		// query 0..5 gives lowerKey 2 > 0), nothing can cover it. Returning here also keeps
    		// subMap from getting a from-key above its to-key.
    		int lowerKey = end-maxLength;
    		if(lowerKey > start) //no cached annotation is long enough to cover the range
    			return returnList;
			
    		NavigableMap<Integer, TreeMap<Integer, LinkedList<X>>> subMap =
    				actualCashe.subMap(Integer.valueOf(lowerKey), true,
					Integer.valueOf(start), true);
			for (TreeMap<Integer, LinkedList<X>> overlappingAnnos : subMap.values()) {
				NavigableMap<Integer, LinkedList<X>> samePosAnnoMap =
						overlappingAnnos.tailMap(Integer.valueOf(end), true);
				for(LinkedList<X> samePosAnnos: samePosAnnoMap.values()) {
					returnList.addAll(samePosAnnos);
				}
			}
    		return returnList;
    	}
        
        /**
         * Returns annotations lying inside start..end, both ends inclusive. start must not exceed
         * end, or TreeMap.subMap throws IllegalArgumentException.
         */
        public List<X> getCovered(int start, int end) {
    		NavigableMap<Integer, TreeMap<Integer, LinkedList<X>>> subMap =
        			actualCashe.subMap(Integer.valueOf(start), true, Integer.valueOf(end), true);
    		ArrayList<X> returnList = new ArrayList<>();
			for (TreeMap<Integer, LinkedList<X>> overlappingAnnos : subMap.values()) {
				NavigableMap<Integer, LinkedList<X>> samePosAnnoMap =
    					overlappingAnnos.headMap(Integer.valueOf(end), true);
				for(LinkedList<X> samePosAnnos: samePosAnnoMap.values()) {
					returnList.addAll(samePosAnnos);
				}
			}
    		return returnList;
    	}
        
        /**
         * Returns annotations with begin <= end and end >= start. Touching counts, so 0..5
         * overlaps the query 5..9.
         */
        public List<X> getOverlapping(int start, int end) {
    		ArrayList<X> returnList = new ArrayList<X>();
    		//an overlapping annotation cannot begin earlier than maxLength before start
    		int lowerKey = start-maxLength;
			
    		// For example, maxLength 5 and query 10..12 scans begins 5..12 and keeps only entries
    		// whose end is at least 10.
    		NavigableMap<Integer, TreeMap<Integer, LinkedList<X>>> subMap =
    				actualCashe.subMap(Integer.valueOf(lowerKey), true,
					Integer.valueOf(end), true);
			for (TreeMap<Integer, LinkedList<X>> overlappingAnnos : subMap.values()) {
				NavigableMap<Integer, LinkedList<X>> samePosAnnoMap =
						overlappingAnnos.tailMap(Integer.valueOf(start), true);
				for(LinkedList<X> samePosAnnos: samePosAnnoMap.values()) {
					returnList.addAll(samePosAnnos);
				}
			}
    		return returnList;
    	}
        
    	/**
    	 * Returns up to count annotations whose begin is strictly after index, in begin/end order.
    	 * A count of 0 yields an empty list.
    	 */
    	public List<X> getFollowing(int index, int count) {
    		NavigableMap<Integer, TreeMap<Integer, LinkedList<X>>> tailMap =
        			actualCashe.tailMap(Integer.valueOf(index), false);
    		ArrayList<X> returnList = new ArrayList<>();
    		for (TreeMap<Integer, LinkedList<X>> overlappingAnnos : tailMap.values()) {
				for(LinkedList<X> samePosAnnos: overlappingAnnos.values()) {
					for(X anno:samePosAnnos){
						// Checking before adding makes count an exact cap.
						if(returnList.size()==count)
							return returnList;
						returnList.add(anno);
					}
				}
			}
    		return returnList;
    	}
    }
}
